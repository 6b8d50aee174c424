/*
 * Holds one log record: message, severity, tag, the creating thread and the creation time.
 * Equality and the hash code compare message, severity, tag and thread but not the timestamp, so
 * two entries with the same text made by the same thread at different moments are equal.
 */
package app.logger

import com.tormebex.nsdk.logger.severity.LogSeverity
import java.util.Date

class LogEntry (
    val message: String,
    val severity: LogSeverity,
    val timestamp: Date = Date(),
    val tag: String = "Logger",
    val thread: Thread = Thread.currentThread()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogEntry

        if (message != other.message)
            return false
        if (severity != other.severity)
            return false
        if (tag != other.tag)
            return false
        if (thread != other.thread)
            return false

        return true
    }

    /**
     * Uses the same four fields as equals, so entries that are equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + severity.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + thread.hashCode()
        return result
    }
}
