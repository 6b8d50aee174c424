package session.model

import h4.SerializedName

/**
 * Built without arguments, isValid is false, so the session counts as invalid.
 */
data class SessionValid(
    @SerializedName("valid")
    val isValid: Boolean = false
)
