/*
 * Gson-mapped wrapper for the Error entries under errors, null when the key is absent.
 */
package session.model

import com.google.gson.annotations.SerializedName

data class ZendabexErrorResponse(
    @SerializedName("errors")
    val errors: List<Error>? = null
)
