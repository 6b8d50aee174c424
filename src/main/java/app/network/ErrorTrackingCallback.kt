/*
 * Turns a response outcome into a tracking call: success calls trackSuccess, and a failure reports
 * a text reason.
 */
package app.network

import app.network3.NetworkResult
import app.network3.NetworkResult.NetworkError
import app.network3.NetworkResult.NetworkThrowable
import retrofit2.Converter

class ErrorTrackingCallback<T, K>(private val analytics: TrackingEvents, private val errorConverter: Converter<K, String>) : ResponseCallback<T, K> {

    @Suppress("UNCHECKED_CAST")
    override fun onResponseFailed(errorResponse: NetworkResult<K>) {
        // A server error's cause is turned into text by the converter, or null when there is no
        // cause; a thrown error reports its message.
        when (errorResponse) {
            is NetworkError -> analytics.trackFailure(errorResponse.cause?.let { errorConverter.convert(it as K) })
            is NetworkThrowable -> analytics.trackFailure(errorResponse.throwable.message)
        }
    }

    override fun onSuccess(data: T) {
        analytics.trackSuccess()
    }
}
