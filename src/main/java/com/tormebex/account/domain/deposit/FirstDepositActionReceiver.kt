/*
 * Reports a first deposit to account analytics on every broadcast received, ignoring its context
 * and intent.
 */
package com.tormebex.account.domain.deposit

import analytics3.AccountAnalyticsHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import account.analytics.AccountAnalytics

class FirstDepositActionReceiver(
    private val accountAnalytics: AccountAnalytics
) : BroadcastReceiver() {

    /**
     * Android creates manifest-declared receivers through a no-argument constructor; this one
     * takes analytics from AccountAnalyticsHolder.
     */
    constructor() : this(AccountAnalyticsHolder.accountAnalytics())

    override fun onReceive(context: Context?, intent: Intent?) {
        accountAnalytics.trackFirstDeposit()
    }
}
