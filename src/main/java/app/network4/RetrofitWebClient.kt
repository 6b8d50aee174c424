/*
 * Adapts NetworkClient to a Retrofit page service. Each request is wrapped in a new
 * RetrofitWebRequest with the same fixed headers, and nothing is sent until that action runs.
 */
package app.network4

import app.network.NetworkClient
import app.network3.NetworkAction
import app.network3.NetworkRequest
import app.network5.PageService

class RetrofitWebClient(private val extraHeaders: Map<String, String>, private val retrofitWebOperations: PageService) : NetworkClient {
    override fun performRequest(networkRequest: NetworkRequest): NetworkAction {
        return RetrofitWebRequest(networkRequest, extraHeaders, retrofitWebOperations)
    }
}
