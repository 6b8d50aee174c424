/*
 * Declares the account calls; each takes a callback typed by its success body and the shared error
 * response.
 */
package whapiclient

import account.AccountMe
import app.network.ResponseCallback
import session.model.Balance
import session.model.Session
import session.model.SessionValid
import session.model.ZendabexErrorResponse

/**
 * The account REST API: sessions (tickets), balance, account details and logout. Results arrive
 * only through the callbacks.
 */
interface ZendabexClientRest {
    fun balance(ticket: String?, networkCallback: ResponseCallback<Balance, ZendabexErrorResponse>)
    /**
     * The only call that takes credentials instead of a ticket, answering with a Session.
     */
    fun exchangeCredentialsForToken(username: String, password: String, networkCallback: ResponseCallback<Session, ZendabexErrorResponse>)
    /**
     * Trades a ticket for a Session for the named service.
     */
    fun exchangeTicket(ticket: String?, service: String, responseCallback: ResponseCallback<Session, ZendabexErrorResponse>)
    /**
     * Success carries no body, so the callback's type is Void.
     */
    fun logOut(ticket: String?, networkCallback: ResponseCallback<Void, ZendabexErrorResponse>)
    fun me(ticket: String?, networkCallback: ResponseCallback<AccountMe, ZendabexErrorResponse>)
    fun requestSession(ticket: String?, networkCallback: ResponseCallback<SessionValid, ZendabexErrorResponse>)
}
