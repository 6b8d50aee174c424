/*
 * Gson-mapped validity flag; the JSON key valid fills isValid, which is false when absent.
 */
package session.model

import com.google.gson.annotations.SerializedName

data class SessionValid(
    @SerializedName("valid")
    val isValid: Boolean = false
)
