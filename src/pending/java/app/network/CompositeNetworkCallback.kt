package app.network

import app.network3.NetworkResult

/**
 * Forwards each result to every callback in the given order; with none given, nothing happens.
 */
class CompositeNetworkCallback<T, K>(vararg networkCallbacks : ResponseCallback) : ResponseCallback {

    private val callbacks: Array<out ResponseCallback> = networkCallbacks

    override fun onResponseFailed(errorResponse: NetworkResult) {
        callbacks.forEach { it.onResponseFailed(errorResponse) }
    }

    override fun onSuccess(data: Any?) {
        callbacks.forEach { it.onSuccess(data) }
    }
}
