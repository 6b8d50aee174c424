package com.tormebex.login.strategy

import com.tormebex.login.model.LoginError

/**
 * A strategy in order to respond to [LoginError].
 */
interface LoginErrorStrategy {

    /**
     * Handle the [loginError]
     */
    fun handleLoginError(loginError: LoginError): Boolean
}
