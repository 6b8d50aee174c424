/*
 * Handles a CAS login error: when the error data is a temporary-password case, it completes the
 * login flow and then dispatches an action that opens the recovery URL in a web view, returning
 * true to mark the error as handled. Any other error data returns false and is left to other
 * handling.
 */
package com.tormebex.login.strategy.cas

import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginErrorStrategy
import com.tormebex.login.strategy.cas.model.CasErrorData
import com.tormebex.login.view.OnLoginCompleteListener
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import actions.ActionDispatcher

class CasLoginErrorStrategy(
    private val onLoginCompleteListener: OnLoginCompleteListener,
    private val actionDispatcher: ActionDispatcher) : LoginErrorStrategy{

    override fun handleLoginError(loginError: LoginError): Boolean {
        val casErrorData = loginError.data
        if (casErrorData is CasErrorData.TemporaryPassword){
            onLoginCompleteListener.onLoginComplete()
            actionDispatcher.dispatch(recoveryPasswordAction(casErrorData.recoveryUrl))
            return true
        }

        return false
    }

    /**
     * A null recoveryUrl is passed to the builder as is.
     */
    private fun recoveryPasswordAction(recoveryUrl: String?): ExposedAction {
        return ExposedAction.Builder()
                .setType(ActionType.WEB_VIEW_NAVIGATION)
                .setUrl(recoveryUrl)
                .build()
    }
}
