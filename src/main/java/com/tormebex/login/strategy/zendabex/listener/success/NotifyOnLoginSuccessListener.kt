/*
 * Tells the LoginListener that login succeeded, reporting the credentials fixed at construction;
 * the Void? result is ignored.
 */
package com.tormebex.login.strategy.zendabex.listener.success

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginListener

class NotifyOnLoginSuccessListener(
    private val loginListener: LoginListener,
    private val loginCredentials: LoginCredentials
) : LoginSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        loginListener.onLoggedIn(loginCredentials)
    }
}
