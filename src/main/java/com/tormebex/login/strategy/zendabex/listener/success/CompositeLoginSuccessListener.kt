/*
 * Passes each success result to every wrapped listener in order; in T admits listeners of a
 * supertype.
 */
package com.tormebex.login.strategy.zendabex.listener.success

class CompositeLoginSuccessListener<T>(
        private vararg val loginSuccessListeners: LoginSuccessListener<in T>
) : LoginSuccessListener<T> {
    override fun onSuccess(result: T) {
        loginSuccessListeners.forEach {
            it.onSuccess(result)
        }
    }
}
