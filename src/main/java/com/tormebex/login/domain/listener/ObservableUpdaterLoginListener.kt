/*
 * Mirrors each login outcome into a LoginStatus observable: a success emits LOGGED_IN and a
 * failure emits LOGGING_OUT.
 */
package com.tormebex.login.domain.listener

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginListener
import observable.Observable

class ObservableUpdaterLoginListener(
        private val observable: @JvmSuppressWildcards Observable<LoginStatus>) : LoginListener {

    /**
     * No separate failure status is emitted. A failed login, with or without an error, publishes
     * the same LOGGING_OUT value.
     */
    override fun onFailureLoggingIn(loginError: LoginError?) {
        observable.emit(LoginStatus.LOGGING_OUT)
    }

    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        observable.emit(LoginStatus.LOGGED_IN)
    }
}
