/*
 * Asks the REST client whether the stored login ticket still has a valid session and reports the
 * answer as a Boolean. fetch saves the listener before it passes the ticket, with this object as
 * the callback, to requestSession. onSuccess or onResponseFailed then forwards the result to that
 * listener.
 */
package com.tormebex.login.strategy.zendabex.fetcher

import app.network.ResponseCallback
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import whapiclient.ZendabexClientRest as WhapiClientRest
import session.SessionFetchListener
import session.SessionFetcher
import session.model.SessionValid
import session.model.ZendabexErrorResponse
import app.network3.NetworkResult

internal class ZendabexSessionFetcher(
        private val zendabexClientRest: WhapiClientRest,
        private val loginCredentialsRepository: LoginCredentialsRepository
) : SessionFetcher<Boolean>, ResponseCallback<SessionValid, ZendabexErrorResponse> {

    /**
     * Only the latest listener is kept, so a second fetch before the first reply arrives sends
     * both replies to the newer listener.
     */
    private var listener: SessionFetchListener<Boolean>? = null

    override fun fetch(listener: SessionFetchListener<Boolean>) {
        this.listener = listener
        zendabexClientRest.requestSession(loginCredentialsRepository.getTicket(), this)
    }

    override fun onResponseFailed(errorResponse: NetworkResult<ZendabexErrorResponse>) {
        listener?.onErrorFetching()
    }

    override fun onSuccess(data: SessionValid) {
        listener?.onFetched(data.isValid)
    }

}
