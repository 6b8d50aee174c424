package com.tormebex.login.strategy

/**
 * Provides an method to attempt a login.
 */
interface LoginStrategy<T> {

    /**
     * Attempt to login with [credentials]
     */
    fun login(credentials: T, loginListener: LoginListener)
}
