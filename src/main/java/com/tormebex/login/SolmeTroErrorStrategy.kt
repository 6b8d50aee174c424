/*
 * Handles only login errors whose code is the hard-flag code. It passes the error's payload and
 * the given callback to the action publisher's solmeTroInfo and reports the error as handled. Any
 * other code returns false.
 */
package com.tormebex.login

import com.tormebex.login.actions.ActionPublisher
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginErrorStrategy
import com.tormebex.login.strategy.messagebus.login.model.PayloadData

class SolmeTroErrorStrategy(
    private val actionPublisher: ActionPublisher,
    private val onActionCallback: (ActionPublisher.Result) -> Unit
) : LoginErrorStrategy {
    private companion object {
        const val CODE_HARD_FLAG = "error.authentication.hard.flag"
    }

    private fun LoginError.getPayloadData(): PayloadData? {
        // This yields null when data is not PayloadData, and solmeTroInfo is still called with
        // that null.
        return data as? PayloadData
    }

    override fun handleLoginError(loginError: LoginError): Boolean {
        return when (loginError.code) {
            CODE_HARD_FLAG -> {
                // The callback is passed on unchanged, so the action's result reaches whoever
                // built this strategy.
                actionPublisher.solmeTroInfo(loginError.getPayloadData(), onActionCallback)
                true
            }

            else -> false
        }
    }
}
