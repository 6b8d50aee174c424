/*
 * Logs in by exchanging the ticket held in the credentials for a session at the configured target
 * service URL. login keeps the listener and packs it, the credentials and no login preference into
 * LoginStrategyData. The factory then builds the callback that receives the Session or the error
 * response.
 */
package com.tormebex.login.strategy.zendabex

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import app.network.ResponseCallback
import whapiclient.ZendabexClientRest
import session.model.Session
import session.model.ZendabexErrorResponse
import app.intent.Factory

class ZendabexCasTgtLoginStrategy(
    private val zendabexClientRest: ZendabexClientRest,
    private val targetUrl: String,
    private val ticketCallbackFactory: Factory<in LoginStrategyData, out ResponseCallback<Session, ZendabexErrorResponse>>
) : CasTgtLoginStrategy {

    /**
     * Each login call replaces this listener, and the same instance also goes into the callback
     * data.
     */
    private lateinit var loginListener: LoginListener

    override fun login(credentials: LoginCredentials, loginListener: LoginListener) {
        this.loginListener = loginListener

        val data = LoginStrategyData(
            loginListener = this.loginListener,
            loginCredentials = credentials,
            loginPreference = null
        )

        zendabexClientRest.exchangeTicket(
            ticket = credentials.ticket,
            service = targetUrl,
            responseCallback = ticketCallbackFactory.create(data)
        )
    }
}
