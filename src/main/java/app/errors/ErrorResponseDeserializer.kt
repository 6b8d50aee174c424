/*
 * Turns a raw error body string into the API error response model through the injected JSON
 * mapper.
 */
package app.errors

import android.util.Log
import app.mapper.JsonMapper
import com.tormebex.mapper.exceptions.DeserializationMapperException
import retrofit2.Converter
import session.model.ZendabexErrorResponse as ApiErrorResponse

class ErrorResponseDeserializer(private val mapper: JsonMapper) : Converter<String, ApiErrorResponse> {

    override fun convert(from: String): ApiErrorResponse? {
        return try {
            mapper.deserialize(from, ApiErrorResponse::class.java)
        } catch (e: DeserializationMapperException) {
            // Only DeserializationMapperException is caught here; it is logged and the converter
            // returns null.
            Log.e(ErrorResponseDeserializer::class.java.simpleName, "Could not deserialize error response", e)
            null
        }
    }
}
