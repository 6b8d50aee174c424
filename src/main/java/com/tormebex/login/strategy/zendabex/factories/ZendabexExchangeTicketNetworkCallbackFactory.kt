/*
 * Assembles the callback for exchanging a ticket for a Session. Its success side is whatever
 * ticketSuccessListenerFactory yields for the LoginStrategyData, and its failure side is built
 * from the LoginListener alone. Both sit behind the session check and are grouped with error
 * tracking in a CompositeNetworkCallback.
 */
package com.tormebex.login.strategy.zendabex.factories

import app.intent.Factory
import app.network.CompositeNetworkCallback
import app.network.ErrorTrackingCallback
import app.network.ResponseCallback
import app.network.TrackingEvents
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.zendabex.callbacks.ZendabexLoginNetworkCallback
import com.tormebex.login.strategy.zendabex.callbacks.ZendabexSessionNetworkCallback
import com.tormebex.login.strategy.zendabex.listener.failure.LoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import session.model.Session
import session.model.ZendabexErrorResponse
import zendabex.converter.ErrorConverters

/**
 * Each create call invokes both listener factories once, so every request gets fresh listeners.
 * The failure factory's output must handle NetworkResult<ZendabexErrorResponse>, which also
 * carries the NetworkThrowable produced when the session check rejects a session.
 */
class ZendabexExchangeTicketNetworkCallbackFactory(
    private val ticketSuccessListenerFactory: Factory<in LoginStrategyData, out LoginSuccessListener<in Session>>,
    private val loginFailureListenerFactory: Factory<in LoginListener, out LoginFailureListener<ZendabexErrorResponse>>,
    private val exchangeTgtTicketLoginAnalytics: TrackingEvents
) : Factory<LoginStrategyData, ResponseCallback<Session, ZendabexErrorResponse>> {

    /**
     * Wired the same way as the credentials exchange. A null or ticket-less session becomes a
     * failure before the login listeners see it. ZendabexErrorResponse failures are tracked by error
     * code under the ticket exchange analytics.
     */
    override fun create(fromObject: LoginStrategyData): ResponseCallback<Session, ZendabexErrorResponse> = 
        CompositeNetworkCallback(
            ErrorTrackingCallback(
                exchangeTgtTicketLoginAnalytics, 
                ErrorConverters.errorResponseToErrorCodeConverter()
            ),
            ZendabexSessionNetworkCallback(
                    ZendabexLoginNetworkCallback(
                        ticketSuccessListenerFactory.create(fromObject),
                        loginFailureListenerFactory.create(fromObject.loginListener)
                    )
            )
        )

}
