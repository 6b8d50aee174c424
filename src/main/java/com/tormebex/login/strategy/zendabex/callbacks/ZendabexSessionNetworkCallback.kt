/*
 * Checks a Session response before passing it on. Only a non-null session whose ticket passes the
 * StringChecks null-or-empty test reaches the delegate's onSuccess, and anything else is turned
 * into a failure.
 */
package com.tormebex.login.strategy.zendabex.callbacks

import app.network.ResponseCallback
import app.network3.NetworkResult
import session.model.Session
import session.model.ZendabexErrorResponse
import strings.StringChecks

class ZendabexSessionNetworkCallback(
	private val zendabexLoginNetworkCallbackDelegate: ResponseCallback<Session, ZendabexErrorResponse>
) : ResponseCallback<Session, ZendabexErrorResponse> {

	override fun onSuccess(data: Session?) {
		if (data != null && !StringChecks.isNullOrEmpty(data.ticket)) {
			zendabexLoginNetworkCallbackDelegate.onSuccess(data)
		}
		else {
			// The missing ticket is reported as a NetworkThrowable, so the delegate sees it as a
			// thrown error and not as a ZendabexErrorResponse.
			zendabexLoginNetworkCallbackDelegate.onResponseFailed(NetworkResult.NetworkThrowable(Exception("No ticket in returned session")))
		}
	}

	override fun onResponseFailed(errorResponse: NetworkResult<ZendabexErrorResponse>) {
		zendabexLoginNetworkCallbackDelegate.onResponseFailed(errorResponse)
	}
}
