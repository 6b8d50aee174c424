/*
 * Ends the session on any login failure by calling logOut, ignoring what the failure result
 * contains.
 */
package com.tormebex.login.strategy.zendabex.listener.failure

import app.session3.SessionManager
import app.network3.NetworkResult

class LogoutOnLoginFailureListener<T>(
    private val logoutStrategy: SessionManager
) : LoginFailureListener<T> {
    override fun onLoginFailure(errorResponse: NetworkResult<T>) {
        logoutStrategy.logOut()
    }
}
