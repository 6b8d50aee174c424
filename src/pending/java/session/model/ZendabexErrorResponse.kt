package session.model

import h4.SerializedName

/**
 * errors may be null as well as empty; check both before reading entries.
 */
data class ZendabexErrorResponse(
    @SerializedName("errors")
    val errors: List<Error>? = null
)
