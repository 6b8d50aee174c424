package com.tormebex.login.strategy

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * A wrapper class for coroutine login that takes a [LoginStrategy] and provides
 * a suspended function to call login on the underlying [LoginStrategy].
 */
class CoroutineLoginStrategyWrapper<T>(private val loginStrategy: LoginStrategy<T>) : CoroutineLoginStrategy<T> {
    /**
     * Suspends until the wrapped strategy calls back, and never resumes if it does not. A failure
     * throws LoginErrorException, whose LoginError may be null. A second callback throws
     * IllegalStateException.
     */
    override suspend fun login(credentials: T): LoginCredentials = suspendCoroutine {
        loginStrategy.login(credentials, object : LoginListener {
            override fun onFailureLoggingIn(loginError: LoginError?) {
                it.resumeWithException(LoginErrorException(loginError))
            }

            override fun onLoggedIn(loginCredentials: LoginCredentials) {
                it.resume(loginCredentials)
            }
        })
    }
}
