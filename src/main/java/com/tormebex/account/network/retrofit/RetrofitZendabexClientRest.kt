/*
 * Adapts the WhapiClient interface onto the sessions and account REST interfaces: each method
 * reads an endpoint path from the shared endpoint tree, and some first put the ticket into its
 * "{ticket}" placeholder through stringReplacer. Each method then enqueues the call with the
 * caller's ResponseCallback adapted by zendabexRetrofitCallbackToNetworkCallback. Every method
 * returns at once, and results arrive only through networkCallback. A null ticket is always sent
 * as an empty string. The endpoint tree is loaded on first use, so the account configuration must
 * be ready before any request.
 */
package com.tormebex.account.network.retrofit

import zendabex.converter.zendabexRetrofitCallbackToNetworkCallback
import whapiclient.ZendabexClientRest as WhapiClient
import com.tormebex.login.strategy.zendabex.model.ZendabexEndpoints
import analytics3.AccountConfigurator
import account.AccountMe
import session.model.Balance
import session.model.Session
import session.model.SessionValid
import session.model.ZendabexErrorResponse
import app.network.ResponseCallback
import app.ticket.InternalTicketRequestBody as TicketRequestBody
import zendabex.ZendabexAccountRest as WhapiAccountRest
import zendabex.ZendabexSessionsRest as WhapiSessionsRest
import app.text.StringReplacer

/**
 * Zendabex client rest implementation
 * @property stringReplacer String replacer.
 * @property zendabexSessionsRest Zendabex session rest.
 * @property zendabexAccountRest Zendabex account rest.
 * @property zendabexEndpoints Endpoint tree.
 */
class RetrofitZendabexClientRest(
    private val stringReplacer: StringReplacer,
    private val zendabexSessionsRest: WhapiSessionsRest,
    private val zendabexAccountRest: WhapiAccountRest
) : WhapiClient {

    /**
     * The endpoint tree is shared by every instance of this class.
     */
    companion object {
        /**
         * Lazy: the tree is read from AccountConfigurator on first access and then cached, so
         * later configuration changes are not seen.
         */
        val zendabexEndpoints: ZendabexEndpoints by lazy { AccountConfigurator.accountConfiguration().zendabexConfiguration.endpoints }
    }

    /**
     * The ticket goes in as a separate argument, not into the path; the balance path is used as
     * configured.
     */
    override fun balance(ticket: String?, networkCallback: ResponseCallback<Balance, ZendabexErrorResponse>) {
        zendabexAccountRest.balance(Companion.zendabexEndpoints.zendabexAccountBalance, ticket.orEmpty())
            .enqueue(zendabexRetrofitCallbackToNetworkCallback(networkCallback))
    }

    override fun exchangeCredentialsForToken(
        username: String,
        password: String,
        networkCallback: ResponseCallback<Session, ZendabexErrorResponse>
    ) {
        // Username and password travel in the body, never in the path; the reply is parsed as a
        // Session.
        val requestBody = TicketRequestBody(username, password)
        zendabexSessionsRest.whoSession(Companion.zendabexEndpoints.zendabexInternalTickets, requestBody)
            .enqueue(zendabexRetrofitCallbackToNetworkCallback(networkCallback))
    }

    /**
     * Example: an endpoint "tickets/{ticket}" with ticket "abc" becomes "tickets/abc"; with a null
     * ticket it becomes "tickets/". Target is passed unchanged as the second argument.
     */
    override fun exchangeTicket(ticket: String?, target: String, networkCallback: ResponseCallback<Session, ZendabexErrorResponse>) {
        zendabexSessionsRest.tickets(
            stringReplacer.replaceIn(Companion.zendabexEndpoints.zendabexTicketExchange, Pair("{ticket}", ticket.orEmpty())),
            target
        ).enqueue(zendabexRetrofitCallbackToNetworkCallback(networkCallback))
    }

    /**
     * Void response type: a successful logout delivers no body to the callback.
     */
    override fun logOut(ticket: String?, networkCallback: ResponseCallback<Void, ZendabexErrorResponse>) {
        zendabexSessionsRest.deleteTicket(stringReplacer.replaceIn(Companion.zendabexEndpoints.zendabexLogout, Pair("{ticket}", ticket.orEmpty())))
            .enqueue(zendabexRetrofitCallbackToNetworkCallback(networkCallback))
    }

    /**
     * Same pattern as balance: the path is used as configured and the ticket is a separate
     * argument.
     */
    override fun me(ticket: String?, networkCallback: ResponseCallback<AccountMe, ZendabexErrorResponse>) {
        zendabexAccountRest.me(Companion.zendabexEndpoints.zendabexAccountMe, ticket.orEmpty())
            .enqueue(zendabexRetrofitCallbackToNetworkCallback(networkCallback))
    }

    override fun requestSession(ticket: String?, networkCallback: ResponseCallback<SessionValid, ZendabexErrorResponse>) {
        // Unqualified zendabexEndpoints refers to the same companion property the other methods
        // reach through Companion.
        zendabexSessionsRest.checkSessionStatus(stringReplacer.replaceIn(zendabexEndpoints.zendabexValidateSession, Pair("{ticket}", ticket.orEmpty())))
            .enqueue(zendabexRetrofitCallbackToNetworkCallback(networkCallback))
    }
}
