/*
 * Holds process-wide account, pin and header analytics components. Each one starts as a no-op
 * object from NoOpFactory, so the getters return a usable object before any real implementation is
 * installed. Each setter replaces one component for all later getter calls.
 */
package analytics3

import account.analytics.AccountAnalytics
import account.analytics.AccountHeaderAnalytics
import account.analytics.AccountPinAnalytics
import kotlin.jvm.JvmStatic
import noop.NoOpFactory

object AccountAnalyticsHolder {
    /**
     * Stays the no-op default until setAccountAnalytics is called, so callers never receive null.
     */
    private var accountAnalytics: AccountAnalytics = NoOpFactory.noOpOf(AccountAnalytics::class.java)

    private var accountPinAnalytics: AccountPinAnalytics = NoOpFactory.noOpOf(AccountPinAnalytics::class.java)

    private var accountHeaderAnalytics: AccountHeaderAnalytics = NoOpFactory.noOpOf(AccountHeaderAnalytics::class.java)

    /**
     * Accessor for the component responsible for Account Analytics.
     *
     * @return Instance of `AccountAnalytics`
     */
    @JvmStatic fun accountAnalytics(): AccountAnalytics = accountAnalytics

    @JvmStatic fun accountHeaderAnalytics(): AccountHeaderAnalytics = accountHeaderAnalytics

    @JvmStatic fun accountPinAnalytics(): AccountPinAnalytics = accountPinAnalytics

    @JvmStatic fun setAccountAnalytics(accountAnalytics: AccountAnalytics) {
        this.accountAnalytics = accountAnalytics
    }

    @JvmStatic fun setAccountPinAnalytics(acountPinAnalytics: AccountPinAnalytics) {
        this.accountPinAnalytics = acountPinAnalytics
    }

    /**
     * Replaces the header component returned by accountHeaderAnalytics().
     */
    @JvmStatic fun setHeaderAnalytics(accountHeaderAnalytics: AccountHeaderAnalytics) {
        this.accountHeaderAnalytics = accountHeaderAnalytics
    }
}
