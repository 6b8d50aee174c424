/*
 * Builds analytics events: TrackableBuilder collects an event name and level through chained
 * setters, and build checks both before handing the builder to the private AnalyticsEvent
 * constructor, which copies the two values into its Trackable properties.
 */
package analytics2

import com.tormebex.nsdk.analytics.EventLevel
import tracking.Trackable

class AnalyticsEvent private constructor(builder: TrackableBuilder) : Trackable {

    override val eventName: String = builder.eventName

    override val eventLevel: EventLevel = builder.eventLevel

    class TrackableBuilder {

        companion object TrackableBuilderCompanion {

            @JvmStatic
            fun builderStringTrackable() = TrackableBuilder()
        }

        internal lateinit var eventName: String
        internal lateinit var eventLevel: EventLevel

        fun withEventName(eventName: String): TrackableBuilder {
            this.eventName = eventName
            return this
        }

        fun withEventLevel(eventLevel: EventLevel): TrackableBuilder {
            this.eventLevel = eventLevel
            return this
        }

        /**
         * Both lateinit checks run before construction, so a missing value fails here with a clear
         * message instead of an UninitializedPropertyAccessException inside the constructor.
         */
        fun build(): AnalyticsEvent {
            if (!::eventName.isInitialized) {
                throw IllegalStateException("Event name has not been set for StringTrackable!")
            }
            if (!::eventLevel.isInitialized) {
                throw IllegalStateException("Event level has not been set for StringTrackable!")
            }
            return AnalyticsEvent(this)
        }

    }

}
