package app.network2

import app.network.ErrorTrackingCallback
import app.network.ResponseCallback
import app.network.TrackingEvents
import retrofit2.Converter

/**
 * @param errorConverter network responses will be mapped with this converter to extract the error
 *      from the response of a failed network request.
 */
fun <T, K> trackingNetworkCallback(networkAnalytics: TrackingEvents,
                                   errorConverter: Converter<K, String>): ResponseCallback<T, K> {
    // Generic helper so call sites skip ErrorTrackingCallback's type arguments; the converter's
    // input K must match.
    return ErrorTrackingCallback(networkAnalytics, errorConverter)
}
