/*
 * Callback contract for handling a successful login's result of type T.
 */
package com.tormebex.login.strategy.zendabex.listener.success

interface LoginSuccessListener<T> {
    fun onSuccess(result: T)
}
