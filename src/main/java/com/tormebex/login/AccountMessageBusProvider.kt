/*
 * Keeps one LoginMessageBus for the current LoginSubject as process-wide state. init must run
 * before get, which otherwise throws IllegalArgumentException; clear drops both, so the next init
 * builds a new bus.
 */
package com.tormebex.login

import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.strategy.messagebus.AccountMessageBus

internal object AccountMessageBusProvider {

    private var loginMessageBus: LoginMessageBus? = null
    private var loginSubject: LoginSubject? = null

    fun clear() {
        loginSubject = null
        loginMessageBus = null
    }

    fun get(): AccountMessageBus {
        val currentLoginMessageBus = loginMessageBus
        requireNotNull(currentLoginMessageBus) { "Call init first!" }
        return currentLoginMessageBus
    }

    fun init(loginSubject: LoginSubject) {
        // An equal subject keeps the existing bus, and a different one replaces it.
        if (AccountMessageBusProvider.loginSubject == null || AccountMessageBusProvider.loginSubject != loginSubject) {
            this.loginSubject = loginSubject
            loginMessageBus = LoginMessageBus(loginSubject)
        }
    }
}
