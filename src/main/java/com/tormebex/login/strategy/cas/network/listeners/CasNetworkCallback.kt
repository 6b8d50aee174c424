/*
 * Adapts two mutable lambdas to ResponseCallback, and because they are vars they can be reassigned
 * after construction. A null success payload becomes an empty-response NetworkError with code 418
 * and is sent to the failure lambda.
 */
package com.tormebex.login.strategy.cas.network.listeners

import app.network.ResponseCallback
import app.network3.NetworkResult
import com.tormebex.login.strategy.cas.network.model.CasError

class CasNetworkCallback<R>(
        var onSuccessAction: (R) -> Unit = {},
        var onFailureAction: (NetworkResult<CasError>) -> Unit = {}
) : ResponseCallback<R, CasError> {

    override fun onResponseFailed(errorResponse: NetworkResult<CasError>) {
        onFailureAction(errorResponse)
    }

    override fun onSuccess(data: R?) {
        if (data != null) onSuccessAction(data)
        else onResponseFailed(NetworkResult.NetworkError(
                httpCode = 418,
                cause = CasError.emptyResponseError()
        ))
    }
}
