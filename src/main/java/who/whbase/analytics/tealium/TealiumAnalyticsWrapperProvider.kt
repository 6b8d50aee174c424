/*
 * Creates the tealium wrapper from the Application and config at once, but builds the
 * AnalyticsEventTracker over it only when provider is first read.
 */
package who.whbase.analytics.tealium

import android.app.Application
import kotlin.LazyThreadSafetyMode.NONE
import tealium.TealiumWrapperHolder.tealiumWrapper
import app.analytics.AnalyticsEventTracker
import app.analytics.TealiumConfig

class TealiumAnalyticsWrapperProvider(application: Application, config: TealiumConfig) {
    val tealiumWrapper = tealiumWrapper(application, config)

    val provider: AnalyticsEventTracker by lazy(NONE) {
        AnalyticsEventTracker(tealiumWrapper)
    }
}
