/*
 * Declares a conversion of a log entry into non-null text.
 */
package app.logger;

import org.jetbrains.annotations.NotNull;

public interface MessageFormatter {
    @NotNull
    String format(final @NotNull LogEntry entry);
}
