/*
 * Gson-mapped account balance; a missing field leaves balance at 0 and currencyCode null.
 */
package session.model

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("balance")
    val balance: Float = 0F,
    @SerializedName("currencyCode")
    val currencyCode: String? = null
)
