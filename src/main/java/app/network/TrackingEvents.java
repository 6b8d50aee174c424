/*
 * Tracking hooks for start, success, failure with a nullable reason, and end.
 */
package app.network;

import org.jetbrains.annotations.Nullable;

public interface TrackingEvents {

    void trackStart();

    void trackSuccess();

    void trackFailure(@Nullable String reason);

    void trackEnd();

}
