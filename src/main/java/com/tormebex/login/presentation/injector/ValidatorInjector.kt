/*
 * Supplies regex validators for usernames and passwords, built from patterns held in the account
 * configuration.
 */
package com.tormebex.login.presentation.injector

import analytics3.AccountConfigurator.accountConfiguration
import validation.RegexValidator
import validation.Validator

object ValidatorInjector {
    /**
     * The configuration is fetched on every call rather than cached here.
     */
    fun passwordValidator(): Validator<String> =
        RegexValidator(accountConfiguration().zendabexConfiguration.passwordRegex)

    fun usernameValidator(): Validator<String> =
        RegexValidator(accountConfiguration().zendabexConfiguration.usernameRegex)
}
