/*
 * Callback pair that reports the outcome of a login attempt.
 */
package com.tormebex.login.strategy

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError

interface LoginListener {
    /**
     * The error may be null, so a failure can arrive with no details.
     */
    fun onFailureLoggingIn(loginError: LoginError?)
    fun onLoggedIn(loginCredentials: LoginCredentials)
}
