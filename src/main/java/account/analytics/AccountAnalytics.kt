package account.analytics

/**
 * Tracks the account menu (entries chosen, screen closed or opened) and the first deposit.
 */
interface AccountAnalytics {
    fun trackMyAccountEntry(entryName: String)

    fun trackMyAccountScreenState(isClosed: Boolean)

    fun trackFirstDeposit()
}
