package tracking

import com.tormebex.nsdk.analytics.EventLevel

/**
 * An event to track: its name and the level that picks the trackers it reaches.
 */
interface Trackable {
    val eventName: String
    val eventLevel: EventLevel
}
