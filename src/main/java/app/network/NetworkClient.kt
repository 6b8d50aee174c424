/*
 * Turns a request description into an action the caller runs now or asynchronously.
 */
package app.network

import app.network3.NetworkAction
import app.network3.NetworkRequest

interface NetworkClient {

    fun performRequest(networkRequest: NetworkRequest): NetworkAction
}
