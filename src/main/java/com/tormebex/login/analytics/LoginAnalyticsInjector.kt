/*
 * Exposes login analytics as a property whose getter and setter delegate to
 * LoginAnalyticsTrackerInjector, holding no state here.
 */
package com.tormebex.login.analytics

import com.tormebex.login.injector.LoginAnalyticsTrackerInjector

object LoginAnalyticsInjector {
    var loginAnalytics: LoginAnalytics
        get() = LoginAnalyticsTrackerInjector.loginAnalytics()
        set(value) {
            LoginAnalyticsTrackerInjector.setLoginAnalytics(value)
        }
}
