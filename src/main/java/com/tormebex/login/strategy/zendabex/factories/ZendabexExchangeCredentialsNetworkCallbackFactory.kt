/*
 * Assembles the callback for exchanging login credentials for a Session. Responses enter a
 * CompositeNetworkCallback that holds an ErrorTrackingCallback and a
 * ZendabexSessionNetworkCallback. That callback wraps a ZendabexLoginNetworkCallback, which hands
 * results to listeners built from the given LoginStrategyData.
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
 * The listener factories use variance, so factories that take broader inputs or produce narrower
 * listeners can be injected. The failure factory must produce listeners for ZendabexErrorResponse
 * to match the callback's error type. Each create call invokes both factories once, so every
 * request gets its own listener instances.
 */
class ZendabexExchangeCredentialsNetworkCallbackFactory(
    private val credentialsSuccessListenerFactory: Factory<in LoginStrategyData, out LoginSuccessListener<in Session>>,
    private val loginFailureListenerFactory: Factory<in LoginListener, out LoginFailureListener<ZendabexErrorResponse>>,
    private val credentialsNetworkAnalytics: TrackingEvents
) : Factory<LoginStrategyData, ResponseCallback<Session, ZendabexErrorResponse>> {

    /**
     * Sessions pass through ZendabexSessionNetworkCallback before the login listeners. A null session
     * or one without a ticket therefore reaches the failure listener, not the success listener.
     * Errors arrive as ZendabexErrorResponse objects, which is why tracking uses the error-code
     * converter.
     */
    override fun create(fromObject: LoginStrategyData): ResponseCallback<Session, ZendabexErrorResponse> = CompositeNetworkCallback(
        ErrorTrackingCallback(
            credentialsNetworkAnalytics,
            ErrorConverters.errorResponseToErrorCodeConverter()
        ),
        ZendabexSessionNetworkCallback(
            ZendabexLoginNetworkCallback(
                credentialsSuccessListenerFactory.create(fromObject),
                loginFailureListenerFactory.create(fromObject.loginListener)
            )
        )
    )
}
