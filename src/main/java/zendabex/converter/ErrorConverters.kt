/*
 * Exposes two Retrofit converters as factory functions: ErrorCodeConverter turns a
 * ZendabexErrorResponse into a String, and ErrorMessageTruncator maps one String to another.
 */
package zendabex.converter

import app.errors.ErrorCodeConverter
import app.errors.ErrorMessageTruncator
import retrofit2.Converter
import session.model.ZendabexErrorResponse

object ErrorConverters {

    fun errorResponseToErrorCodeConverter(): Converter<ZendabexErrorResponse, String> = ErrorCodeConverter()

    fun errorStringToTrimmedErrorCauseConverter(): Converter<String, String> = ErrorMessageTruncator()
}
