/*
 * Builds the network callback factories for the three zendabex login steps, each pairing a success
 * listener factory and a failure listener factory with that step's tracker. The credentials
 * callback's success path builds the ticket step, whose success path builds the CAS URL step. One
 * call to zendabexCredentialsNetworkCallbackFactory therefore constructs the whole chain up front.
 * Every factory here is new per call, and the object holds no state.
 */
package com.tormebex.login.strategy.zendabex.injector

import app.intent.Factory
import app.network.ResponseCallback
import app.network.TrackingEvents
import com.tormebex.login.strategy.zendabex.factories.ZendabexCasUrlNetworkCallbackFactory
import com.tormebex.login.strategy.zendabex.factories.ZendabexExchangeCredentialsNetworkCallbackFactory
import com.tormebex.login.strategy.zendabex.factories.ZendabexExchangeTicketNetworkCallbackFactory
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import session.model.Session
import session.model.ZendabexErrorResponse
import zendabex.converter.ErrorConverters

/**
 * Injects all the callback factories from the success and failure of NetworkCallbaks related to
 * zendabex login
 */
internal object ZendabexNetworkCallbacksFactoriesInjector {

    /**
     * The CAS URL step converts error strings with the trimmed error-cause converter. The other
     * two steps convert ZendabexErrorResponse to an error code instead.
     */
    @JvmStatic
    fun casUrlNetworkCallbackFactory(casUrlLoginAnalytics: TrackingEvents): ZendabexCasUrlNetworkCallbackFactory {
        // The success listener factory carries a cookie manager wrapper, and failures run through
        // a logout strategy built with the login failure origin.
        return ZendabexCasUrlNetworkCallbackFactory(
                ZendabexLoginListenerFactoriesInjector.casUrlSuccessListenerFactory(),
                ZendabexLoginListenerFactoriesInjector.zendabexLoginFailureListenerFactory(
                        ErrorConverters.errorStringToTrimmedErrorCauseConverter()),
                casUrlLoginAnalytics
        )
    }

    /**
     * Returns the callback factory the credentials strategy uses. credentialsLoginAnalytics tracks
     * this step, while the two later trackers are only passed through to build the next steps.
     */
    @JvmStatic
    fun zendabexCredentialsNetworkCallbackFactory(credentialsLoginAnalytics: TrackingEvents,
                                               exchangeTgtTicketLoginAnalytics: TrackingEvents,
                                               casUrlLoginAnalytics: TrackingEvents):
            Factory<LoginStrategyData, ResponseCallback<Session, ZendabexErrorResponse>> {
        return ZendabexExchangeCredentialsNetworkCallbackFactory(
                ZendabexLoginListenerFactoriesInjector.zendabexCredentialsSuccessListenerFactory(
                        exchangeTgtTicketLoginAnalytics,
                        casUrlLoginAnalytics),
                ZendabexLoginListenerFactoriesInjector.zendabexLoginFailureListenerFactory<ZendabexErrorResponse>(
                        ErrorConverters.errorResponseToErrorCodeConverter()),
                credentialsLoginAnalytics
        )
    }

    /**
     * Reached through zendabexCastTgtLoginStrategy. exchangeTgtTicketLoginAnalytics tracks this step,
     * and casUrlLoginAnalytics is handed on to the CAS URL step.
     */
    @JvmStatic
    fun zendabexExchangeTicketNetworkCallbackFactory(exchangeTgtTicketLoginAnalytics: TrackingEvents,
                                                  casUrlLoginAnalytics: TrackingEvents): ZendabexExchangeTicketNetworkCallbackFactory {
        // The explicit type argument ties the failure listener to ZendabexErrorResponse bodies, as
        // in the credentials step.
        return ZendabexExchangeTicketNetworkCallbackFactory(
                ZendabexLoginListenerFactoriesInjector.zendabexTicketSuccessListenerFactory(casUrlLoginAnalytics),
                ZendabexLoginListenerFactoriesInjector.zendabexLoginFailureListenerFactory<ZendabexErrorResponse>(
                        ErrorConverters.errorResponseToErrorCodeConverter()),
                exchangeTgtTicketLoginAnalytics
        )
    }
}
