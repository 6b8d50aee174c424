package session.model

import h4.SerializedName

/**
 * Fields map to the SerializedName keys; the constructor defaults are 0 and null.
 */
data class Balance(
    @SerializedName("balance")
    val balance: Float = 0F,
    @SerializedName("currencyCode")
    val currencyCode: String? = null
)
