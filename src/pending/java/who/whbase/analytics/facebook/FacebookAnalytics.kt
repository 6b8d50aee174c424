package who.whbase.analytics.facebook

import android.app.Application
import facebook.FacebookProvider
import facebookwrapper.facebookWrapper
import kotlin.LazyThreadSafetyMode.NONE

class FacebookAnalytics(application: Application) {
    private val facebookWrapper = facebookWrapper(application)
    /**
     * The wrapper is created eagerly; the provider on first use, unsynchronized.
     */
    val provider by lazy(NONE) { FacebookProvider(facebookWrapper) }
}
