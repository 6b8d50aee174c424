/*
 * Forwards ResponseCallback events to two lambdas. onSuccess hands data to the success lambda
 * through an unchecked cast and does no null check.
 */
package com.tormebex.login.strategy.cas.network.listeners

import app.network.ResponseCallback
import app.network3.NetworkResult

class GenericCallback<T, E>(private val success: (T) -> Unit,
                            private val failure: (NetworkResult<E>) -> Unit) : ResponseCallback<T, E> {

    override fun onResponseFailed(errorResponse: NetworkResult<E>) {
        failure(errorResponse)
    }

    override fun onSuccess(data: T?) {
        success(data as T)
    }
}
