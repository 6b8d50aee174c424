/*
 * Fans one response out to several callbacks, calling each in constructor order; with none passed,
 * results are dropped.
 */
package app.network

import app.network3.NetworkResult

class CompositeNetworkCallback<T, K>(vararg networkCallbacks : ResponseCallback<T, K>) : ResponseCallback<T, K> {

    private val callbacks: Array<out ResponseCallback<T, K>> = networkCallbacks

    override fun onResponseFailed(errorResponse: NetworkResult<K>) {
        callbacks.forEach { it.onResponseFailed(errorResponse) }
    }

    override fun onSuccess(data: T) {
        callbacks.forEach { it.onSuccess(data) }
    }
}
