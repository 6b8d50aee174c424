/*
 * Forwards each login failure to every wrapped listener in constructor order, passing each the
 * same result.
 */
package com.tormebex.login.strategy.zendabex.listener.failure

import app.network3.NetworkResult

class CompositeLoginFailureListener<T>(
    private vararg val loginFailureListeners: LoginFailureListener<T>
) : LoginFailureListener<T> {
    override fun onLoginFailure(errorResponse: NetworkResult<T>) {
        loginFailureListeners.forEach {
            it.onLoginFailure(errorResponse)
        }
    }
}
