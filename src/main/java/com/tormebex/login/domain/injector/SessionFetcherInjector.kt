/*
 * Chooses the session fetcher for the configured authentication type. The configuration is read on
 * each call and nothing is cached.
 */
package com.tormebex.login.domain.injector

import analytics3.AccountConfigurator
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.strategy.messagebus.injector.MessageBusSessionFetcherInjector
import com.tormebex.login.strategy.zendabex.injector.ZendabexSessionFetcherInjector
import session.SessionFetcher

internal object SessionFetcherInjector {

    internal fun sessionFetcher(): SessionFetcher<Boolean> {
        // Only MESSAGEBUS gets the message-bus fetcher. Every other type, CAS included, gets the
        // ZENDABEX fetcher.
        val isMessagebus = AccountConfigurator.accountConfiguration().authenticationType == AuthenticationType.MESSAGEBUS

        // Both branches yield a SessionFetcher<Boolean>, so callers get the same type whichever
        // fetcher is chosen.
        return if (isMessagebus) MessageBusSessionFetcherInjector.messageBusSessionFetcher()
        else ZendabexSessionFetcherInjector.zendabexSessionFetcher()
    }
}
