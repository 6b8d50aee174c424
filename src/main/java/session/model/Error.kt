/*
 * Gson-mapped single error entry; code and message stay null when absent.
 */
package session.model

import com.google.gson.annotations.SerializedName

data class Error (
    @SerializedName("code")
    val code : String? = null,
    @SerializedName("message")
    val message : String? = null
)
