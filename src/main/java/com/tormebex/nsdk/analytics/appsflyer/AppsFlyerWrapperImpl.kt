/*
 * Forwards analytics calls to the AppsFlyer SDK singleton, which is fetched on first use. Call
 * initialize before the other methods; setCustomerId and trackEvent then pass their values
 * straight through.
 */
package com.tormebex.nsdk.analytics.appsflyer

import analytics.AnalyticsBackend
import android.app.Application
import attribution.AttributionCallback
import attribution.AttributionListener
import com.appsflyer.AppsFlyerLib
import kotlin.LazyThreadSafetyMode
import tracking.Trackable

class AppsFlyerWrapperImpl @JvmOverloads constructor(
    private val application: Application,
    private val devKey: String,
    private val callback: AttributionCallback? = null
) : AnalyticsBackend {

    private val appsFlyer: AppsFlyerLib by lazy(LazyThreadSafetyMode.NONE) { AppsFlyerLib.getInstance() }

    override fun initialize() {
        appsFlyer.apply {
            start(application, devKey)
            callback?.let {
                // The attribution listener is registered only when a callback was given to the
                // constructor.
                init(devKey, AttributionListener(it), application)
            }
            // With false, event logging is not held back waiting for a customer user ID.
            waitForCustomerUserId(false)
        }
    }

    override fun setCustomerId(customerId: String) {
        appsFlyer.setCustomerUserId(customerId)
    }

    override fun trackEvent(event: Trackable, properties: Map<String, Any>?) {
        appsFlyer.logEvent(application, event.eventName, properties)
    }
}
