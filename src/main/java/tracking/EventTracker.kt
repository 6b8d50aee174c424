package tracking

import analytics2.AnalyticsPayload
import com.tormebex.nsdk.analytics.EventLevel

/**
 * A tracker registered for some event levels: a payload of another level is not tracked.
 */
abstract class EventTracker(vararg eventLevels: EventLevel) {

    private val eventLevels = eventLevels.toSet()

    fun trackEvent(payload: AnalyticsPayload) {
        val event = payload.trackable
        if (event.eventLevel in eventLevels) {
            track(event, payload.params)
        }
    }

    abstract fun track(event: Trackable, properties: Map<String, Any>?)

    abstract fun init()

    abstract fun setCustomerId(customerId: String)
}
