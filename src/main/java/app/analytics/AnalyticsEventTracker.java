/*
 * Routes tracked events to an AnalyticsService according to their event level. Application-level
 * events become custom events and state-level events become page views. Session ID, session
 * listener, customer ID and init calls pass straight through to the same delegate.
 */
package app.analytics;

import com.tormebex.nsdk.analytics.EventLevel;

import tracking.Trackable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tracking.EventTracker;

public final class AnalyticsEventTracker extends EventTracker {
    public final AnalyticsService delegate;

    public AnalyticsEventTracker(@NotNull AnalyticsService delegate) {
        // APPLICATION and STATE are the same two levels that the switch in track handles.
        super(EventLevel.APPLICATION, EventLevel.STATE);
        this.delegate = delegate;
    }

    @Override
    public void track(@NotNull Trackable event, @Nullable Map<String, ? extends Object> properties) {

        // Both cases return, so only a level other than APPLICATION or STATE falls out of the
        // switch and reaches the IllegalStateException below.
        switch (event.getEventLevel()) {
            case APPLICATION:
                delegate.trackEvent(event.getEventName(), properties);
                return;
            case STATE:
                delegate.trackPageView(event.getEventName(), properties);
                return;
                default:
        }

        throw new IllegalStateException("Unsupported event level: " + event.getEventLevel());
    }

    @NotNull
    public final String appendSessionId(@NotNull String s) {
        return delegate.appendSessionId(s);
    }

    public final void setSessionListener(@NotNull SessionListener listener) {
        delegate.setSessionListener(listener);
    }

    @Override
    public void setCustomerId(@NotNull String customerId) {
        delegate.setCustomerId(customerId);
    }

    @Override
    public void init() {
        delegate.init();
    }
}
