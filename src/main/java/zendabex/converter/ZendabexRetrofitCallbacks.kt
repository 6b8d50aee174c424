package zendabex.converter

import app.network.ResponseCallback
import app.network2.errorResponseConverter
import app.network4.RetrofitCallback
import session.model.ZendabexErrorResponse

/** Create object [RetrofitCallback] from object [networkCallback]. */
fun <T> zendabexRetrofitCallbackToNetworkCallback(
    networkCallback: ResponseCallback<T, ZendabexErrorResponse>
): RetrofitCallback<T, ZendabexErrorResponse> {
    // Wraps the Zendabex converter so networkCallback gets failures typed as ZendabexErrorResponse.
    return RetrofitCallback(
        networkCallback,
        errorResponseConverter(stringToZendabexErrorResponseConverter())
    )
}
