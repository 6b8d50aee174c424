/*
 * Wraps the Application and dev key in an AppsFlyerWrapperImpl and exposes an AffiliateAnalytics
 * over it, which receives customer ids.
 */
package who.whbase.analytics.appsflyer

import analytics.AffiliateAnalytics
import android.app.Application
import com.tormebex.nsdk.analytics.appsflyer.AppsFlyerWrapperImpl
import kotlin.LazyThreadSafetyMode.NONE

class AppsFlyerAnalytics(application: Application, devKey: String) {
    private val appsFlyerWrapper = AppsFlyerWrapperImpl(application, devKey)
    val provider by lazy(NONE) { AffiliateAnalytics(appsFlyerWrapper) }
    /**
     * Reading provider here builds it if it does not exist yet.
     */
    fun setCustomerId(customerId: String) {
        provider.setCustomerId(customerId)
    }
}
