/*
 * Builds the post-login credentials. The identifier is always kept, but the password is kept only
 * when the storage verifier approves the credentials' login preference.
 */
package com.tormebex.login.strategy.messagebus.login

import com.tormebex.login.domain.checker.LoginPasswordStorageVerifier
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials

class MessageBusAfterLoginCredentialsBuilder(
    private val loginPasswordStorageVerifier: LoginPasswordStorageVerifier
) : AfterLoginCredentialsBuilder {
    private fun evaluatePassword(credentials: Credentials): String? {
        return if (loginPasswordStorageVerifier.shouldPasswordBeStoredFor(credentials.loginPreference)) {
            credentials.password
        } else {
            // Returning null drops the password, so it never reaches the listener's logged-in
            // credentials.
            null
        }
    }

    override fun build(credentials: Credentials): LoginCredentials =
        LoginCredentials(credentials.identifier, evaluatePassword(credentials))
}
