/*
 * Supplies the credentials builder used after login, backing it with the login-password storage
 * verifier from this package's injectors.
 */
package com.tormebex.login.domain.injector

import com.tormebex.login.strategy.messagebus.login.AfterLoginCredentialsBuilder
import com.tormebex.login.strategy.messagebus.login.MessageBusAfterLoginCredentialsBuilder

fun afterLoginCredentialsBuilder(): AfterLoginCredentialsBuilder {
    return MessageBusAfterLoginCredentialsBuilder(loginPasswordStorageVerifier())
}
