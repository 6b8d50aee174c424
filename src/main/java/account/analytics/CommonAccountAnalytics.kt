package account.analytics

import app.analytics2.AffiliateAnalytics
import tracking.EventTracker

/**
 * Account-menu interactions go to the event tracker at APPLICATION level; the first deposit is
 * the affiliate FTD event.
 */
class CommonAccountAnalytics(
    private val eventTracker: EventTracker,
    private val affiliateAnalytics: AffiliateAnalytics
) : AccountAnalytics {

    override fun trackMyAccountEntry(entryName: String) {
        // For example, the entry "Deposit" is sent as "My Account|Deposit".
        trackAction(ACTION_ENTRY, "$PAGE_NAME|$entryName")
    }

    override fun trackMyAccountScreenState(isClosed: Boolean) {
        trackAction(if (isClosed) ACTION_CLOSED else ACTION_OPENED, PAGE_NAME)
    }

    override fun trackFirstDeposit() {
        affiliateAnalytics.firstTimeDepositEvent()
    }

    private fun trackAction(action: String, interaction: String) {
        eventTracker.trackApplicationEvent(action) { addParam(GENERAL_INTERACTION, interaction) }
    }

    private companion object {
        const val PAGE_NAME = "My Account"
        const val GENERAL_INTERACTION = "wh.generalinteraction"
        const val ACTION_ENTRY = "My Account entry clicked"
        const val ACTION_OPENED = "My Account opened"
        const val ACTION_CLOSED = "My Account closed"
    }
}
