/*
 * Exercises two Retrofit paths against a MockWebServer. One is RetrofitWebClient, whose async
 * callback gets a success, an error with the body text, or a thrown failure. The other is a
 * PageService call, whose callback adapter parses a JSON error body into a ZendabexErrorResponse.
 * A Recorded callback keeps whichever outcome arrives, and await idles the main thread until that
 * outcome is set. The server is shut down after each test.
 */
package app.network

import app.network2.retrofitWebOperations
import app.network3.NetworkRequest
import app.network3.NetworkResult
import app.network4.RetrofitFactory
import app.network4.RetrofitWebClient
import app.network5.PageService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.model.ZendabexErrorResponse
import who.whsportsbookitaly.idleUntil
import zendabex.converter.ErrorConverters
import zendabex.converter.zendabexRetrofitCallbackToNetworkCallback

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Stores the outcome as one comparable value: the string "success" (the response body is
     * ignored) or the NetworkResult itself.
     */
    private class Recorded<T, E> : ResponseCallback<T, E> {
        var result: Any? = null
        override fun onSuccess(response: T) { result = "success" }
        override fun onResponseFailed(networkResult: NetworkResult<E>) { result = networkResult }
    }

    /** The callbacks are posted to the main thread; this runs it until one has arrived. */
    private fun await(callback: Recorded<*, *>): Any {
        idleUntil(5000) { callback.result != null }
        // If no result was set within the wait, result is still null and the !! throws here.
        return callback.result!!
    }

    private fun pageRequest(): Any {
        val callback = Recorded<Void, String>()
        RetrofitWebClient(mapOf("X-Brand" to "it"), retrofitWebOperations())
            .performRequest(NetworkRequest.Builder().url(server.url("/logout").toString()).build())
            .async(callback)
        return await(callback)
    }

    @Test
    fun thePageClientMapsSuccessErrorBodyAndFailure() {
        server.enqueue(MockResponse().setResponseCode(200))
        assertEquals("success", pageRequest())
        val sent = server.takeRequest()
        assertEquals("/logout", sent.path)
        assertEquals("it", sent.getHeader("X-Brand"))
        // The page client adds this HTML accept header on its own, besides the X-Brand entry from
        // the header map it was given.
        assertEquals("text/html,application/xhtml+xml", sent.getHeader("accept"))

        server.enqueue(MockResponse().setResponseCode(500).setBody("Session already closed"))
        // A non-2xx response keeps its status and its raw body text as the cause: here 500 and
        // "Session already closed".
        assertEquals(NetworkResult.NetworkError(500, "Session already closed"), pageRequest())

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        // DISCONNECT_AT_START closes the connection before any response is sent, so the call fails
        // with an exception and the callback gets it as a NetworkThrowable.
        assertTrue(pageRequest() is NetworkResult.NetworkThrowable)
    }

    @Test
    fun aZendabexErrorBodyReachesTheCallbackAsItsErrorCode() {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"errors":[{"code":"20501","message":"Invalid"}]}"""))
        val callback = Recorded<Void, ZendabexErrorResponse>()
        RetrofitFactory.buildRetrofit(server.url("/").toString()).create(PageService::class.java)
            .get(server.url("/tickets").toString(), emptyMap())
            .enqueue(zendabexRetrofitCallbackToNetworkCallback(callback))

        val error = await(callback) as NetworkResult.NetworkError<*>
        assertEquals(401, error.httpCode)
        // The code of the body's errors entry, "20501", comes back through the converter factory
        // that production code uses.
        assertEquals("20501", ErrorConverters.errorResponseToErrorCodeConverter().convert(error.cause as ZendabexErrorResponse))
    }
}
