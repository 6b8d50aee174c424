/*
 * Formats a log entry as one line of bracketed tag, severity name and thread, then the message.
 * Example: tag Net, severity INFO, thread main and message hi give "[Net] [INFO] [main] - hi".
 */
package app.logging.format;

import app.logger.LogEntry;
import app.logger.MessageFormatter;

import org.jetbrains.annotations.NotNull;

public final class LogMessageFormatter implements MessageFormatter {

    public static final LogMessageFormatter instance = new LogMessageFormatter();

    @NotNull
    @Override
    public String format(@NotNull LogEntry logEntry) {
        return "[" + logEntry.getTag() + "]" +
                " [" + logEntry.getSeverity().name() + "]" +
                " [" + logEntry.getThread() + "]" +
                " - " + logEntry.getMessage();
    }

}
