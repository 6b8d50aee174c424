/*
 * Gson-mapped account menu holding its entries, empty when the JSON omits them.
 */
package account.menu2

import com.google.gson.annotations.SerializedName

data class AccountMenu(
    @SerializedName("accountentries") val accountEntries: List<AccountEntry> = emptyList()
)
