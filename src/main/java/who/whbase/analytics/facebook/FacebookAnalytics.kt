/*
 * Builds a facebook wrapper from the Application at construction and exposes an AffiliateAnalytics
 * over it, created on first use.
 */
package who.whbase.analytics.facebook

import analytics.AffiliateAnalytics
import android.app.Application
import facebookwrapper.facebookWrapper
import kotlin.LazyThreadSafetyMode.NONE

class FacebookAnalytics(application: Application) {
    private val facebookWrapper = facebookWrapper(application)
    val provider by lazy(NONE) { AffiliateAnalytics(facebookWrapper) }
}
