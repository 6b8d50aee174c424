package com.tormebex.login.domain.listener

import account.AccountMe
import account2.AccountStore
import app.network.ResponseCallback
import app.network3.NetworkResult
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import session.model.ZendabexErrorResponse
import whapiclient.ZendabexClientRest

/**
 * After a login, fetches the account details (account/me) with the logged-in ticket and stores
 * them for the account screen. A failed fetch stores nothing, so the screen shows its greeting
 * error.
 */
class AccountInfoLoginListener(
    private val zendabexClientRest: ZendabexClientRest,
    private val accountInfoRepository: AccountStore
) : LoginListener, ResponseCallback<AccountMe, ZendabexErrorResponse> {

    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        zendabexClientRest.me(loginCredentials.ticket, this)
    }

    override fun onFailureLoggingIn(loginError: LoginError?) = Unit

    override fun onSuccess(response: AccountMe) {
        accountInfoRepository.storeAccountInfo(response)
    }

    override fun onResponseFailed(networkResult: NetworkResult<ZendabexErrorResponse>) = Unit
}
