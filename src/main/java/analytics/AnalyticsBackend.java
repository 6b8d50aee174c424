/*
 * Defines what a concrete analytics provider supplies: setup, attaching a customer identifier, and
 * recording an event with optional properties.
 */
package analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tracking.Trackable;

public interface AnalyticsBackend {

  void initialize();

  void setCustomerId(@NotNull String customerId);

  void trackEvent(@NotNull final Trackable event, @Nullable final Map<String, ? extends Object> properties);

}
