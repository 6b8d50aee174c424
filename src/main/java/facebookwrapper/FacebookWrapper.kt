package facebookwrapper

import analytics.AnalyticsBackend
import android.app.Application
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import kotlin.LazyThreadSafetyMode.NONE
import tracking.Trackable

/**
 * The Facebook App Events backend of the app's affiliate tracker.
 */
fun facebookWrapper(application: Application): AnalyticsBackend = FacebookWrapper(application)

private class FacebookWrapper(private val application: Application) : AnalyticsBackend {

    private val logger by lazy(NONE) { AppEventsLogger.newLogger(application) }

    override fun initialize() {
        AppEventsLogger.activateApp(application)
    }

    override fun setCustomerId(customerId: String) {
        AppEventsLogger.setUserID(customerId)
    }

    /**
     * Each property is sent as a string parameter of the event.
     */
    override fun trackEvent(event: Trackable, properties: Map<String, Any>?) {
        val parameters = Bundle()
        properties?.forEach { (key, value) -> parameters.putString(key, value.toString()) }
        logger.logEvent(event.eventName, parameters)
    }
}
