package com.tormebex.login.strategy

import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.domain.model.LoginType
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials

/**
 * An implementation of [LoginStrategy] that will retrieve the username and password from [LoginCredentialsRepository]
 * before logging in using a different strategy.
 */
class AutoLoginStrategy(private val loginStrategy: LoginStrategy<Credentials>,
                        private val loginCredentialsRepository: LoginCredentialsRepository) : LoginStrategy<LoginType> {
    override fun login(credentials: LoginType, loginListener: LoginListener) {
        val loginCredentials: LoginCredentials = loginCredentialsRepository.credentials
        // A missing stored username or password becomes an empty string rather than null, so the
        // delegate always gets non-null values. Only loginPreference comes from the passed
        // LoginType.
        val credentialsWithUsernameAndPassword = Credentials(
            loginCredentials.username ?: "",
            loginCredentials.password ?: "",
            credentials.loginPreference
        )
        loginStrategy.login(credentialsWithUsernameAndPassword, loginListener)
    }
}
