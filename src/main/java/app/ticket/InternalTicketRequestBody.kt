package app.ticket

import com.google.gson.annotations.SerializedName

/**
 * Serializable username and password credentials.
 */
data class InternalTicketRequestBody(
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    var password: String? = null
)
