/*
 * Gson-mapped model of one account menu entry; missing JSON fields fall back to null, an empty
 * title or AccountEntryType.DEFAULT.
 */
package account.menu2

import com.tormebex.account.config.model.accountmenu.AccountEntryType
import com.google.gson.annotations.SerializedName

data class AccountEntry(
    @SerializedName("iconurl") val iconUrl: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("destination") val destination: String? = null,
    @SerializedName("type") val accountEntryType: AccountEntryType = AccountEntryType.DEFAULT
)
