package app.network2

import retrofit2.Converter

object Converters {

    /** Hands an error body on as it came. */
    fun identityConverter(): Converter<String, String> = Converter { it }
}
