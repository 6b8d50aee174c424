/*
 * Picks a credentials validator based on the account's configured authentication type and wires it
 * to the login view model's operations. The message-bus type gets a local check that posts its
 * result to the view model's login result event. Every other type gets a validator that logs out
 * and then logs in.
 */
package com.tormebex.login.view.validation

import analytics3.AccountConfigurator
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.domain.injector.afterLoginCredentialsBuilder
import com.tormebex.login.presentation.LoginViewModel

class CredentialsValidatorFactory(
    private val loginViewModel: LoginViewModel
) {
    fun getCredentialsValidator(): CredentialsValidator {
        // The configuration is read again on each call instead of being held in the factory.
        val authenticationType: AuthenticationType = AccountConfigurator.accountConfiguration().authenticationType
        return if (authenticationType == AuthenticationType.MESSAGEBUS) {
            MessageBusCredentialsValidator(
                validateUsername = loginViewModel::validateUsername,
                validatePassword = loginViewModel::validatePassword,
                postValue = loginViewModel.loginResultEvent::postValue,
                afterLoginCredentialsBuilder = afterLoginCredentialsBuilder()
            )
        } else {
            ZendabexCredentialsValidator(
                doLogin = loginViewModel::doLogin,
                doLogout = loginViewModel::logout
            )
        }
    }
}
