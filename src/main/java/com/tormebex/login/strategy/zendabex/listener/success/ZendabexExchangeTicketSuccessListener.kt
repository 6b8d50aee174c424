/*
 * Once a session exists, requests a URL built from its ticket and location, handling the response
 * with a callback built from the strategy data.
 */
package com.tormebex.login.strategy.zendabex.listener.success

import app.intent.Factory
import app.network.NetworkClient
import app.network.ResponseCallback
import app.network3.NetworkAction
import app.network3.NetworkRequest
import app.network4.RetrofitWebClient
import com.tormebex.login.strategy.zendabex.factories.UrlFactory
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import session.model.Session

class ZendabexExchangeTicketSuccessListener(
    private val loginUrlFactory: UrlFactory,
    private val networkClient: NetworkClient,
    private val casUrlNetworkCallbackFactory: Factory<LoginStrategyData, ResponseCallback<Void, String>>,
    private val loginStrategyData: LoginStrategyData
) : LoginSuccessListener<Session> {
    /**
     * Holds the most recent request's action; each onSuccess overwrites it.
     */
    private lateinit var networkAction: NetworkAction

    override fun onSuccess(result: Session) {
        // The client must be a RetrofitWebClient, since performRequest is called through that
        // type.
        networkAction = (networkClient as RetrofitWebClient).performRequest(
            NetworkRequest.Builder().apply {
                // A null ticket or location is passed as an empty string.
                url = loginUrlFactory.create(
                    result.ticket ?: "",
                    result.location ?: ""
                )
            }.build()
        )
        networkAction.async(casUrlNetworkCallbackFactory.create(loginStrategyData))
    }
}
