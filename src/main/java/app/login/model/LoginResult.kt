package app.login.model

import com.google.gson.annotations.SerializedName

/**
 * There are two outcomes. Success fields are read by Gson under the given JSON names.
 */
sealed class LoginResult {

    /**
     * Response for an unsuccessful login.
     */
    data class Failure(var failureCode: String? = null) : LoginResult() {
        /**
         * These are fixed failure codes for errors found on the client side. Changing a string
         * changes the code that gets reported.
         */
        companion object Factory {
            /**
             * Create failure object for "missing token" error case.
             */
            fun missingToken(): Failure = Failure("native.pelleza.token.missing")

            /**
             * Create failure object for "response success false" error case.
             */
            fun responseSuccessFalse(): Failure = Failure("native.pelleza.response.success.false")
        }
    }

    /**
     * Response for successful login.
     */
    data class Success(
            @SerializedName("success")
            val success: Boolean = false,
            @SerializedName("loginToken")
            val loginToken: String? = null
    ) : LoginResult()
}
