package app.network

import analytics2.AnalyticsPayload.PayloadBuilder
import tracking.EventTracker

/**
 * Tracks one kind of account request (a credentials login, a ticket exchange, a logout...) asked
 * for from one origin: each step goes to the event tracker at APPLICATION level, named after the
 * kind and the step, so a credentials login starting sends "credentials login start".
 */
class CommonNetworkAnalytics(
    private val kind: String,
    private val origin: String,
    private val eventTracker: EventTracker
) : TrackingEvents {

    override fun trackStart() = trackAction("start") { this }

    override fun trackSuccess() = trackAction("success") { this }

    override fun trackFailure(reason: String?) = trackAction("failure") {
        // A null reason is formatted as text, giving for example "logout|null".
        addParam(ERROR_MESSAGE, "$kind|$reason")
    }

    override fun trackEnd() = trackAction("end") { this }

    private fun trackAction(step: String, extraParams: PayloadBuilder.() -> PayloadBuilder) {
        eventTracker.trackApplicationEvent("$kind $step") { addParam(ORIGIN, origin).extraParams() }
    }

    /**
     * Hands out a tracker of one kind for each origin, as the account analytics injectors ask.
     */
    class Factory(private val kind: String, private val eventTracker: EventTracker) : app.intent.Factory<String, TrackingEvents> {
        override fun create(fromObject: String): TrackingEvents = CommonNetworkAnalytics(kind, fromObject, eventTracker)
    }

    private companion object {
        const val ORIGIN = "wh.origin"
        const val ERROR_MESSAGE = "wh.errormessage"
    }
}
