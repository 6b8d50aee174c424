package zendabex.converter

import app.errors.ErrorResponseDeserializer
import app.json.jsonMapper
import retrofit2.Converter
import session.model.ZendabexErrorResponse

/** Zendabex error response converter. */
fun stringToZendabexErrorResponseConverter(): Converter<String, ZendabexErrorResponse> {
    // The shared JSON mapper decodes error bodies into ZendabexErrorResponse.
    return ErrorResponseDeserializer(jsonMapper())
}
