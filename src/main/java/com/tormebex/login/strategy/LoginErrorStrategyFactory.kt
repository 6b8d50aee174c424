/*
 * Chooses how login errors are handled based on the authentication type: CAS gets a dedicated
 * strategy, and every other type falls back to one whose handleLoginError returns false.
 */
package com.tormebex.login.strategy

import app.intent.Factory
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.strategy.cas.CasLoginErrorStrategy
import com.tormebex.login.view.OnLoginCompleteListener
import actions.ActionDispatcher

/**
 * A factory that creates an implementation of [LoginErrorStrategy] based on [AuthenticationType]
 */
class LoginErrorStrategyFactory(private val onLoginCompleteListener: OnLoginCompleteListener,
                                private val actionDispatcher: ActionDispatcher) :
    Factory<AuthenticationType, LoginErrorStrategy> {
    /**
     * A new strategy is built on each call, and only the CAS branch uses the two constructor
     * dependencies.
     */
    override fun create(fromObject: AuthenticationType): LoginErrorStrategy {
        return when (fromObject) {
            // A newly added AuthenticationType with no branch here gets the no-op strategy without
            // any warning.
            AuthenticationType.CAS -> CasLoginErrorStrategy(onLoginCompleteListener, actionDispatcher)
            else -> NoOpLoginErrorStrategy()
        }
    }

}
