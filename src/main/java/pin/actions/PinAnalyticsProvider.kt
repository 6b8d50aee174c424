package pin.actions

import noop.NoOpFactory

/**
 * The PIN screens' tracker. No PIN tracker is set up in the app, so its events are dropped.
 */
object PinAnalyticsProvider {
    @JvmStatic fun pinAnalytics(): PinTracker = NoOpFactory.noOpOf(PinTracker::class.java)
}
