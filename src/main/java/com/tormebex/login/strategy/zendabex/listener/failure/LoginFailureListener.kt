/*
 * Callback contract for reacting to a failed login's network result.
 */
package com.tormebex.login.strategy.zendabex.listener.failure

import app.network3.NetworkResult

interface LoginFailureListener<T> {
    fun onLoginFailure(errorResponse: NetworkResult<T>)
}
