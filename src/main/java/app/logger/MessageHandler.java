/*
 * Declares a single callback that receives a log entry to act on.
 */
package app.logger;

import org.jetbrains.annotations.NotNull;

public interface MessageHandler {
    void handle(final @NotNull LogEntry entry);
}
