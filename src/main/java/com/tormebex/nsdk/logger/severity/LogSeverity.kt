package com.tormebex.nsdk.logger.severity

/**
 * Severity of a log entry, lowest first, so entries compare against a logger's minimum severity.
 */
enum class LogSeverity {
    VERBOSE, DEBUG, INFO, WARNING, ERROR, WTF
}
