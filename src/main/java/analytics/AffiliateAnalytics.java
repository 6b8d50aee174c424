/*
 * Adapts the EventTracker contract to a pluggable AnalyticsBackend, passing each tracking,
 * initialization and customer-id call straight through to it.
 */
package analytics;

import com.tormebex.nsdk.analytics.EventLevel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tracking.EventTracker;
import tracking.Trackable;

public final class AffiliateAnalytics extends EventTracker {
    public final AnalyticsBackend backend;

    public AffiliateAnalytics(@NotNull final AnalyticsBackend backend) {
        // Registers this tracker at the AFFILIATE level with the parent; the backend keeps no
        // level and receives every event unchanged.
        super(EventLevel.AFFILIATE);
        this.backend = backend;
    }

    @Override
    public void track(@NotNull final Trackable event, @Nullable final Map<String, ?> properties) {
        backend.trackEvent(event, properties);
    }


    @Override
    public void init() {
        backend.initialize();
    }

    @Override
    public void setCustomerId(@NotNull String customerId) {
        backend.setCustomerId(customerId);
    }

}
