/*
 * Watches the session state and starts an automatic login when the state is not LOGGED_IN, the
 * stored login preference is 0 and stored credentials are not empty. register() subscribes the
 * observer. The subscription ends when the session reports LOGGED_IN or when the login strategy
 * reports success or failure. Until then, every non-logged-in state runs the checks again.
 */
package com.tormebex.login.autologin

import com.tormebex.login.analytics.LoginAnalytics
import com.tormebex.login.domain.model.LoginType
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.session.observable.SessionObservable
import com.tormebex.session.observable.State

import preference.LoginPreferenceRepository

/**
 * Attempts to log in automatically when the session is no longer logged in
 */
class AccountAutologger(
    private val sessionObservable: SessionObservable,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val loginStrategy: LoginStrategy<LoginType>,
    private val loginAnalytics: LoginAnalytics
) : Autologger {

    /**
     * Kept in a field so that the same lambda instance passed to observe can later be handed to
     * removeObserver.
     */
    private val sessionObserver = sessionObserver@ { state: State ->
        if(state != State.LOGGED_IN) {
            autologinIfNeeded()
        } else {
            unregister()
        }
    }

    private val loginListener = object : LoginListener {
        override fun onLoggedIn(loginCredentials: LoginCredentials) {
            unregister()
            loginAnalytics.trackAutoLoginSuccess()
        }

        // Unregistering on failure as well means later state changes do not start another attempt
        // after this one fails.
        override fun onFailureLoggingIn(loginError: LoginError?) {
            unregister()
            // Passes null to analytics when no error object is supplied.
            loginAnalytics.trackLoginError(loginError?.code)
        }
    }

    private fun autologinIfNeeded() {
        // The preference is checked first, so credentials are read only when auto login is chosen.
        if(shouldAutologin() && hasCredentials()) {
            loginStrategy.login(LoginType.AutoLoginType, loginListener)
        }
    }

    /**
     * @return true if there credentials in the repository; otherwise, false
     */
    private fun hasCredentials(): Boolean {
        return !loginCredentialsRepository.credentials.isEmpty()
    }

    /**
     * @return true if the login preference is "auto login"; otherwise, false (manual login)
     */
    private fun shouldAutologin(): Boolean {
        val loginPreferenceId = loginPreferenceRepository.retrieveOrDefault()
        // Only preference id 0 counts as auto login; any other stored or default value means
        // manual login.
        return loginPreferenceId == 0
    }

    private fun unregister() {
        sessionObservable.removeObserver(sessionObserver)
    }

    override fun register() {
        sessionObservable.observe(sessionObserver)
    }
}
