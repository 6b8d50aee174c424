/*
 * Callback signalled, with no arguments, when a session is ready.
 */
package app.analytics;

public interface SessionListener {
    void onSessionReady();
}
