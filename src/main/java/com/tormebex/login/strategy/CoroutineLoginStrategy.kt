package com.tormebex.login.strategy

import com.tormebex.login.model.LoginCredentials

/**
 * An asynchronous version of the [LoginStrategy] using coroutines. This interface provides a suspended
 * method [login] to attempt a login.
 */
interface CoroutineLoginStrategy<T> {

    /**
     * Attempt to login with [credentials]
     */
    @Throws(LoginErrorException::class)
    suspend fun login(credentials: T): LoginCredentials
}
