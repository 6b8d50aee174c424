package tracking

import analytics2.AnalyticsEvent.TrackableBuilder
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

    /**
     * Tracks an APPLICATION-level event of that name, with the params that params adds.
     */
    fun trackApplicationEvent(eventName: String, params: AnalyticsPayload.PayloadBuilder.() -> AnalyticsPayload.PayloadBuilder) {
        val event = TrackableBuilder.builderStringTrackable()
            .withEventLevel(EventLevel.APPLICATION)
            .withEventName(eventName)
            .build()
        trackEvent(AnalyticsPayload.PayloadBuilder.event(event).params().build())
    }

    abstract fun track(event: Trackable, properties: Map<String, Any>?)

    abstract fun init()

    abstract fun setCustomerId(customerId: String)
}
