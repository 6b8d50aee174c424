/*
 * Declares a yes-or-no check that decides whether a log entry is kept.
 */
package app.logger;

import org.jetbrains.annotations.NotNull;

public interface MessageFilter {
    boolean shouldAccept(@NotNull final LogEntry entry);
}
