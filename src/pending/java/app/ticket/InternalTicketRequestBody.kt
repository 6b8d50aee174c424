package app.ticket

import h4.SerializedName

/**
 * Serializable username and password credentials.
 */
data class InternalTicketRequestBody(
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    var password: String? = null
)
