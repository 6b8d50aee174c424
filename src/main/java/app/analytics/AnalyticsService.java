/*
 * Declares the analytics backend that AnalyticsEventTracker delegates to: custom events and page
 * views with optional property maps, session ID handling, a session listener, initialisation and a
 * customer ID.
 */
package app.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsService {
    void trackEvent(@NotNull String name, @Nullable Map<String, ? extends Object> properties);

    void trackPageView(@NotNull String name, @Nullable Map<String, ? extends Object> properties);

    @NotNull
    String appendSessionId(@NotNull String s);

    void setSessionListener(@NotNull SessionListener listener);

    void init();

    void setCustomerId(@NotNull String customerId);
}
