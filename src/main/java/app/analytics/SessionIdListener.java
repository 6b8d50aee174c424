/*
 * Callback that receives a session ID once one is ready.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public interface SessionIdListener {
    void onSessionIdReady(@NotNull String sessionId);
}
