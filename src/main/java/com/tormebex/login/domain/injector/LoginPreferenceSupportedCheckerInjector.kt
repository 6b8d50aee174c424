/*
 * Creates a login preference checker that combines the crypto checker with the preference lists
 * from the account configuration; either list can be overridden per call.
 */
package com.tormebex.login.domain.injector

import analytics3.AccountConfigurator
import app.account.AccountConfiguration
import com.tormebex.login.domain.checker.ConfigurationBasedLoginPreferenceSupportedChecker
import com.tormebex.login.domain.checker.LoginPreferenceSupportedChecker

object LoginPreferenceSupportedCheckerInjector {

    /**
     * The AccountConfiguration instance is fetched once, when the object is first initialised, and
     * reused for the defaults of every call.
     */
    private val accountConfiguration: AccountConfiguration = AccountConfigurator.accountConfiguration()

    /**
     * Default arguments are read from that configuration on each call, so passing either list
     * replaces only that list.
     */
    fun loginPreferenceSupportedChecker(
        loginPreferences: List<Int> = accountConfiguration.loginPreferences,
        keystoreDependantPreferences: List<Int> = accountConfiguration.keystoreDependantPreferences
    ): LoginPreferenceSupportedChecker = ConfigurationBasedLoginPreferenceSupportedChecker(
        CryptographerCheckerInjector.cryptoChecker(),
        loginPreferences,
        keystoreDependantPreferences
    )
}
