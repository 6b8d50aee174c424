/*
 * Sends a request's URL with the extra headers through the page service, and only asynchronously:
 * both synchronous now variants throw NetworkActionNotSupportedException. async hands the result
 * to the caller's callback through RetrofitCallback, which gets an error converter built from the
 * identity converter.
 */
package app.network4

import app.network2.Converters
import app.network2.errorResponseConverter
import app.network.ResponseCallback
import app.network3.NetworkAction
import app.network3.NetworkRequest
import app.network5.PageService
import retrofit2.Callback
import com.tormebex.networking.exceptions.NetworkActionNotSupportedException
import noop.NoOpFactory

internal class RetrofitWebRequest(
        private val networkRequest: NetworkRequest,
        private val extraHeaders: Map<String, String>,
        private val retrofitWebOperations: PageService) : NetworkAction {

    override fun now() {
        throw NetworkActionNotSupportedException("Not supported")
    }

    override fun <T> now(clazz: Class<T>?): T {
        throw NetworkActionNotSupportedException("Not supported")
    }

    @SuppressWarnings("unchecked")
    override fun <T> async(callback: ResponseCallback<T, String>?) {
        val retrofitCallback: Callback<T> =
                if (callback is ResponseCallback<*, *>) {
                    RetrofitCallback(callback as ResponseCallback<T, String>, errorResponseConverter(Converters.identityConverter()))
                } else {
                    NoOpFactory.noOpOf(Callback::class.java) as Callback<T>
                }
        // enqueue returns at once, and the callback runs when the call completes.
        retrofitWebOperations.get(networkRequest.url, extraHeaders).enqueue(retrofitCallback as Callback<Void>)
    }
}
