/*
 * Saves the credentials after each successful login and does nothing on failure.
 */
package com.tormebex.login.domain.listener

import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener

class LoginCredentialsLoginListener(private val loginCredentialsRepository: LoginCredentialsRepository) : LoginListener {

    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        loginCredentialsRepository.storeCredentials(loginCredentials)
    }

    /**
     * A failure leaves any previously stored credentials in place; nothing is cleared here.
     */
    override fun onFailureLoggingIn(loginError: LoginError?) = Unit
}
