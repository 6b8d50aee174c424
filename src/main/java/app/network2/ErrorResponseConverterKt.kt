/*
 * Generic factory wrapping a string-to-K converter in an ErrorResponseConverter.
 */
package app.network2

import app.network.error.ErrorResponseConverter
import retrofit2.Converter

fun <T, K> errorResponseConverter(converter: Converter<String, K>): ErrorResponseConverter<T, K>{
    return ErrorResponseConverter(converter)
}
