package account.menu2

import com.tormebex.account.config.model.accountmenu.AccountEntryType
import h4.b_2

/**
 * title and accountEntryType are never null in Kotlin, so callers need no checks on them.
 */
data class AccountEntry(
    @b_2("iconurl") val iconUrl: String? = null,
    @b_2("title") val title: String = "",
    @b_2("destination") val destination: String? = null,
    @b_2("type") val accountEntryType: AccountEntryType = AccountEntryType.DEFAULT
)
