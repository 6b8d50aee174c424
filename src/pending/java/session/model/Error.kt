package session.model

import h4.SerializedName

/**
 * Both fields are nullable, so readers must handle an absent code or message.
 */
data class Error (
    @SerializedName("code")
    val code : String? = null,
    @SerializedName("message")
    val message : String? = null
)
