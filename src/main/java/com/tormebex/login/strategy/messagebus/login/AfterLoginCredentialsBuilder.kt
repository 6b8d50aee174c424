/*
 * Contract turning domain credentials into the login credentials reported after a successful
 * login.
 */
package com.tormebex.login.strategy.messagebus.login

import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials

interface AfterLoginCredentialsBuilder {
    fun build(credentials: Credentials): LoginCredentials
}
