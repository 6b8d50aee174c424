/*
 * Holds two analytics objects assigned elsewhere; reading either before assignment throws.
 */
package appsflyer

import app.analytics2.AffiliateAnalytics
import who.whbase.analytics.appsflyer.AppsFlyerAnalytics

object AppsFlyerHolder {
    lateinit var appsFlyerAnalytics: AppsFlyerAnalytics
    lateinit var appsFlyerCommonAnalytics: AffiliateAnalytics
}
