/*
 * Gson-mapped session holding a ticket, a location, a temporary-password flag with its URL, and
 * the expiry as an unparsed string; absent fields stay null or false.
 */
package session.model

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("ticket")
    val ticket: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("temporaryPassword")
    val isTemporaryPassword: Boolean = false,
    @SerializedName("temporaryPasswordUrl")
    val temporaryPasswordUrl: String? = null,
    @SerializedName("expiryDateTime")
    val expiryDateTime: String? = null
)
