/*
 * Chains into a second login, running the ticket strategy with the credentials' ticket replaced by
 * the session's.
 */
package com.tormebex.login.strategy.zendabex.listener.success

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import session.model.Session

class ZendabexExchangeCredentialsSuccessListener(
        private val loginListener: LoginListener,
        private var loginCredentials: LoginCredentials,
        private val casTgtLoginStrategy: LoginStrategy<LoginCredentials>
) : LoginSuccessListener<Session> {
    override fun onSuccess(result: Session) {
        // copy leaves the held credentials unchanged; the same loginListener receives the final
        // outcome.
        casTgtLoginStrategy.login(loginCredentials.copy(ticket = result.ticket), loginListener)
    }
}
