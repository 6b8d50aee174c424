/*
 * Creates the success listener for a ticket exchange. It is a composite of a tracking listener
 * that uses the CAS URL analytics and a ZendabexExchangeTicketSuccessListener. The latter is given
 * the URL factory, network client, CAS URL callback factory and the strategy data.
 */
package com.tormebex.login.strategy.zendabex.factories

import app.intent.Factory
import app.network.NetworkClient
import app.network.ResponseCallback
import app.network.TrackingEvents
import com.tormebex.login.strategy.zendabex.listener.success.CompositeLoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.TrackOnLoginTgtTicketSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.ZendabexExchangeTicketSuccessListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import session.model.Session

/**
 * casUrlNetworkCallbackFactory must yield ResponseCallback<Void, String>, the same shape that
 * ZendabexCasUrlNetworkCallbackFactory produces.
 */
class ZendabexExchangeTicketSuccessListenerFactory(
    private val loginUrlFactory: UrlFactory,
    private val networkClient: NetworkClient,
    private val casUrlNetworkCallbackFactory: Factory<in LoginStrategyData, out ResponseCallback<Void, String>>,
    private val casUrlLoginAnalytics: TrackingEvents
) : Factory<LoginStrategyData, LoginSuccessListener<in Session>> {

    override fun create(fromObject: LoginStrategyData): CompositeLoginSuccessListener<Session> =
        CompositeLoginSuccessListener(
            TrackOnLoginTgtTicketSuccessListener(casUrlLoginAnalytics),
            ZendabexExchangeTicketSuccessListener(
                loginUrlFactory,
                networkClient,
                casUrlNetworkCallbackFactory,
                fromObject
            )
        )
}
