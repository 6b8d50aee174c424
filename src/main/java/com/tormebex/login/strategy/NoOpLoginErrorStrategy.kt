package com.tormebex.login.strategy

import com.tormebex.login.model.LoginError

/**
 * NOOP implementation of the [LoginErrorStrategy]
 * Use this if your authentication strategy does not need to handle errors
 */
class NoOpLoginErrorStrategy : LoginErrorStrategy {
    /**
     * Returns false for every error, so none is reported as handled.
     */
    override fun handleLoginError(loginError: LoginError): Boolean {
        return false
    }

}
