package account.menu2

import h4.b_2

/**
 * Defaults to an empty list, so callers can iterate without a null check.
 */
data class AccountMenu(
    @b_2("accountentries") val accountEntries: List<AccountEntry> = emptyList()
)
