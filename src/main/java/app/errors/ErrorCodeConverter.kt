package app.errors

import retrofit2.Converter
import session.model.ZendabexErrorResponse as ApiErrorResponse

class ErrorCodeConverter : Converter<ApiErrorResponse, String> {

    /** This is a converter that detects what error code has been returned by the API in a particular error response */
    override fun convert(from: ApiErrorResponse): String? {
        // Only the first error's code is used; null when the list is absent or empty.
        return from.errors?.getOrNull(0)?.code
    }
}
