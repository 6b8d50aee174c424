/*
 * Assembles a login strategy for credentials from the configured message bus, the shared JSON
 * mapper, the login status observable and listener, analytics and post-login helpers. Listeners
 * and analytics are keyed by loginOrigin.
 */
package com.tormebex.login.strategy.messagebus.injector

import analytics3.AccountConfigurator.accountConfiguration
import com.tormebex.login.domain.injector.afterLoginCredentialsBuilder
import com.tormebex.login.domain.injector.afterLoginPreferenceStorer
import com.tormebex.login.domain.injector.LoginListenerFactoriesInjector
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.messagebus.AccountMessageBus
import com.tormebex.login.strategy.messagebus.login.MessageBusLoginStrategy
import com.tormebex.login.strategy.zendabex.injector.AccountLoginAnalyticsInjector
import noop.NoOpFactory.noOpOf

object MessageBusLoginStrategyInjector {

    /**
     * Each call builds a new strategy. If the weakly held bus has been collected, a no-op bus is
     * used, so login messages are silently not sent rather than failing.
     */
    @JvmStatic
    fun messageBusLoginStrategy(loginOrigin: String): LoginStrategy<Credentials> =
        MessageBusLoginStrategy(
            (accountConfiguration().messageBusConfiguration.accountMessageBus.get() ?: noOpOf(AccountMessageBus::class.java)),
            MessageBusMapperInjector.messageBusJsonMapper,
            ObservableInjector.loginStatusObservable(),
            LoginListenerFactoriesInjector.compositeLoginListenerFactory(loginOrigin),
            AccountLoginAnalyticsInjector.credentialsLoginAnalytics(loginOrigin),
            afterLoginCredentialsBuilder(),
            afterLoginPreferenceStorer()
        )
}
