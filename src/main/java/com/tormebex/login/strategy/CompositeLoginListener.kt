/*
 * Passes each login callback on to every listener given to the constructor, in argument order.
 */
package com.tormebex.login.strategy

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError

/**
 * An implementation of [LoginListener] that calls multiple instances of [LoginListener].
 */
class CompositeLoginListener(private vararg val listeners: LoginListener) : LoginListener {
    /**
     * Listeners run in sequence, so if one throws, the rest are not notified; with no listeners
     * this does nothing.
     */
    override fun onFailureLoggingIn(loginError: LoginError?) {
        listeners.forEach {
                loginListener: LoginListener -> loginListener.onFailureLoggingIn(loginError)
        }
    }

    /**
     * Every listener receives the same loginCredentials instance.
     */
    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        listeners.forEach {
                loginListener: LoginListener -> loginListener.onLoggedIn(loginCredentials)
        }
    }


}
