/*
 * Process-wide holder for the login analytics tracker, which returns a no-op tracker until
 * setLoginAnalytics replaces it.
 */
package com.tormebex.login.injector

import com.tormebex.login.analytics.LoginAnalytics
import com.tormebex.login.analytics.NoOpLoginAnalytics

object LoginAnalyticsTrackerInjector {
    private var loginAnalytics: LoginAnalytics = NoOpLoginAnalytics()

    @JvmStatic
    fun loginAnalytics(): LoginAnalytics = loginAnalytics

    @JvmStatic
    fun setLoginAnalytics(loginAnalytics: LoginAnalytics) {
        this.loginAnalytics = loginAnalytics
    }
}
