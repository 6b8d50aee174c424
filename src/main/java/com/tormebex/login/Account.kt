package com.tormebex.login

import app.account.AccountConfiguration
import analytics3.AccountConfigurator
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.strategy.messagebus.MessageBusConfiguration
import pin.ConfigurationHolder
import pin.PinConfiguration

/**
 * Builds an account configuration that authenticates over the message bus, and registers it with a
 * default pin configuration.
 */
internal fun setupAccount(loginSubject: LoginSubject) {
    // This must run before get() below, which throws if no bus has been created.
    AccountMessageBusProvider.init(loginSubject)

    val messageBusConfiguration = MessageBusConfiguration.Builder.messageBusConfiguration()
        .withAccountMessageBus(AccountMessageBusProvider.get())
        .build()

    val account: AccountConfiguration =
        AccountConfiguration.AccountConfigurationBuilder.accountConfiguration()
            .withMessageBusConfiguration(messageBusConfiguration)
            .withAuthenticationType(AuthenticationType.MESSAGEBUS)
            .build()

    ConfigurationHolder.configureWith(PinConfiguration())
    AccountConfigurator.configureWith(account)
}
