/*
 * Builds the response callback for a CAS URL login call whose success carries Void and whose
 * errors are Strings. For each LoginStrategyData it creates new success and failure listeners,
 * wraps them in a ZendabexLoginNetworkCallback, and places that next to an ErrorTrackingCallback
 * in a CompositeNetworkCallback.
 */
package com.tormebex.login.strategy.zendabex.factories

import app.intent.Factory
import app.network.CompositeNetworkCallback
import app.network.ErrorTrackingCallback
import app.network.ResponseCallback
import app.network.TrackingEvents
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.zendabex.callbacks.ZendabexLoginNetworkCallback
import com.tormebex.login.strategy.zendabex.listener.failure.LoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import zendabex.converter.ErrorConverters

class ZendabexCasUrlNetworkCallbackFactory(
    private val casSuccessListenerFactory: Factory<in LoginStrategyData, out LoginSuccessListener<in Void>>,
    private val loginFailureListenerFactory: Factory<in LoginListener, out LoginFailureListener<String>>,
    private val casUrlLoginAnalytics: TrackingEvents
) : Factory<LoginStrategyData, ResponseCallback<Void, String>> {

    /**
     * The success listener factory gets the whole LoginStrategyData, but the failure listener
     * factory gets only its LoginListener. String errors are tracked through the trimmed
     * error-cause converter.
     */
    override fun create(fromObject: LoginStrategyData): CompositeNetworkCallback<Void, String> =
        CompositeNetworkCallback(
            ErrorTrackingCallback(
                analytics = casUrlLoginAnalytics,
                errorConverter = ErrorConverters.errorStringToTrimmedErrorCauseConverter() 
            ),
            ZendabexLoginNetworkCallback(
                casSuccessListenerFactory.create(fromObject),
                loginFailureListenerFactory.create(fromObject.loginListener)
            )
        )
}
