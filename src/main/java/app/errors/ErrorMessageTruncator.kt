package app.errors

import retrofit2.Converter

class ErrorMessageTruncator : Converter<String, String> {

    override fun convert(from: String): String {
        // Longer messages keep only their first 50 characters.
        val limit = 50
        // A 60-character message yields its first 50 characters; 50 or fewer pass unchanged.
        return if (from.length > limit) from.substring(0, limit) else from
    }
}
