package pin.actions

import noop.NoOpFactory

/**
 * The PIN screens' tracker: a no-op until the Application sets one, so events tracked before
 * setup are dropped.
 */
object PinAnalyticsProvider {
    private var pinAnalytics: PinTracker = NoOpFactory.noOpOf(PinTracker::class.java)

    @JvmStatic fun pinAnalytics(): PinTracker = pinAnalytics

    @JvmStatic fun setPinAnalytics(pinAnalytics: PinTracker) {
        this.pinAnalytics = pinAnalytics
    }
}
