/*
 * Builds a session fetcher that asks the configured account message bus whether a session exists.
 */
package com.tormebex.login.strategy.messagebus.injector

import analytics3.AccountConfigurator.accountConfiguration
import com.tormebex.login.strategy.messagebus.session.MessageBusSessionFetcher
import app.json.jsonMapper
import session.SessionFetcher

object MessageBusSessionFetcherInjector {

    /**
     * Unlike the login injector, this call has no fallback: the !! throws if the weakly held bus
     * is gone.
     */
    fun messageBusSessionFetcher(): SessionFetcher<Boolean> =
        MessageBusSessionFetcher(
            accountConfiguration().messageBusConfiguration.accountMessageBus.get()!!,
            jsonMapper()
        )
}
