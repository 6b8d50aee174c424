/*
 * Each Logger links to an optional parent, and the parents form a chain. A call such as d or e
 * builds a LogEntry and keeps it only if its severity passes the minimum of this logger and of
 * every ancestor, and if every filter on each of them accepts it. An entry that passes goes to
 * this logger's handlers and then to each ancestor's handlers in turn. Only the logger that
 * receives the call checks its enabled flag.
 */
package com.tormebex.nsdk.logger.logger

import app.logger.LogEntry
import app.logger.MessageFilter
import app.logger.MessageHandler
import com.tormebex.nsdk.logger.severity.LogSeverity
import com.tormebex.nsdk.logger.severity.LogSeverity.DEBUG
import com.tormebex.nsdk.logger.severity.LogSeverity.ERROR
import com.tormebex.nsdk.logger.severity.LogSeverity.INFO
import com.tormebex.nsdk.logger.severity.LogSeverity.VERBOSE
import com.tormebex.nsdk.logger.severity.LogSeverity.WARNING
import com.tormebex.nsdk.logger.severity.LogSeverity.WTF
import com.tormebex.nsdk.logger.tag.TAG

class Logger(internal val name: String, internal val parentLogger: Logger?,
                       val filters: MutableList<MessageFilter> = mutableListOf(),
                       var minimumSeverity: LogSeverity = VERBOSE,
                       val handlers: MutableList<MessageHandler> = mutableListOf(), val enabled: Boolean = true) {

    companion object {
        /**
         * With an empty name, no parent and enabled false, this logger drops every call before any
         * severity or filter check.
         */
        internal val disabledLogger = Logger(name ="", parentLogger = null, enabled = false)
    }

    /**
     * A level passes when none of its filters rejects the entry, so a level with no filters
     * accepts. The recursion accepts once it walks past the root. All filters of a level run, but
     * a rejecting level stops the walk to its parents.
     */
    private fun checkFilters(logger: Logger?, entry: LogEntry): Boolean {
        return logger == null ||
                (logger.filters.filterNot { it.shouldAccept(entry) }.isEmpty() && checkFilters(logger.parentLogger, entry))
    }

    /**
     * If any logger in the chain sets a minimum above the entry's severity, the entry is refused,
     * even if the logger called has a lower minimum.
     */
    private fun checkSeverity(logger: Logger?, entry: LogEntry): Boolean {
        return logger == null || (entry.severity >= logger.minimumSeverity && checkSeverity(logger.parentLogger, entry))
    }

    private fun log(entry: LogEntry) {
        if(enabled) {
            // Severity is checked first, so filters never see entries that some threshold already
            // blocks.
            if (checkSeverity(this, entry) && checkFilters(this, entry)) {
                dispatch(entry, this)
            }
        }
    }

    /**
     * The overloads without a tag leave the tag as LogEntry's default, and the TAG overloads pass
     * tag.name.
     */
    fun v(message: String) {
        log(LogEntry(message = message, severity = VERBOSE))
    }
    fun v(tag: String, message: String) {
        log(LogEntry(message = message, severity = VERBOSE, tag = tag))
    }
    fun v(tag: TAG, message: String) {
        log(LogEntry(message = message, severity = VERBOSE, tag = tag.name))
    }

    fun d(message: String) {
        log(LogEntry(message = message, severity = DEBUG))
    }
    fun d(tag: String, message: String) {
        log(LogEntry(message = message, severity = DEBUG,  tag = tag))
    }
    fun d(tag: TAG, message: String) {
        log(LogEntry(message = message, severity = DEBUG,  tag = tag.name))
    }

    fun i(message: String) {
        log(LogEntry(message = message, severity = INFO))
    }
    fun i(tag: String, message: String) {
        log(LogEntry(message = message, severity = INFO, tag = tag))
    }
    fun i(tag: TAG, message: String) {
        log(LogEntry(message = message, severity = INFO, tag = tag.name))
    }

    fun w(message: String) {
        log(LogEntry(message = message, severity = WARNING))
    }
    fun w(tag: String, message: String) {
        log(LogEntry(message = message, severity = WARNING, tag = tag))
    }
    fun w(tag: TAG, message: String) {
        log(LogEntry(message = message, severity = WARNING, tag = tag.name))
    }

    fun e(message: String) {
        log(LogEntry(message = message, severity = ERROR))
    }
    fun e(tag: String, message: String) {
        log(LogEntry(message = message, severity = ERROR, tag = tag))
    }
    fun e(tag: TAG, message: String) {
        log(LogEntry(message = message, severity = ERROR,  tag = tag.name))
    }

    fun wtf(message: String) {
        log(LogEntry(message = message, severity = WTF))
    }
    fun wtf(tag: String, message: String) {
        log(LogEntry(message = message, severity = WTF,  tag = tag))
    }
    fun wtf(tag: TAG, message: String) {
        log(LogEntry(message = message, severity = WTF,  tag = tag.name))
    }

    /**
     * This logger's handlers run first, in list order, then the parent's handlers, up to the root.
     * Ancestors' enabled flags are not consulted here.
     */
    private fun dispatch(entry: LogEntry, logger: Logger?) {
        logger?.let {
            it.handlers.forEach {
                it.handle(entry)
            }
            dispatch(entry, it.parentLogger)
        }
    }
}
