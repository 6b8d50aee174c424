/*
 * Turns a failed Retrofit response into a NetworkResult. The HTTP status code is paired either
 * with the error body, read as a string and passed through the wrapped converter, or with null
 * when there is no body.
 */
package app.network.error

import android.util.Log
import app.network3.NetworkResult
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

class ErrorResponseConverter<T, K>(val converter: Converter<String, K>) : Converter<Response<T>, NetworkResult<K?>> {

    override fun convert(errorResponse: Response<T>): NetworkResult<K?> {
        return try {
            val errorBody: ResponseBody? = errorResponse.errorBody()
            val code = errorResponse.raw().code()
            if (errorBody != null)
                // string() reads the whole body. An IOException from it or from the converter
                // produces NetworkThrowable instead of NetworkError.
                NetworkResult.NetworkError(code, converter.convert(errorBody.string()))
            else {
                Log.w(LogTag.TAG, "Received error response with error code $code and null error body")
                NetworkResult.NetworkError(code, null)
            }
        } catch (e: IOException) {
            Log.e(LogTag.TAG, "Error response of type ${errorResponse.javaClass} can not be parsed", e)
            NetworkResult.NetworkThrowable(e)
        }
    }
}
