/*
 * Routes log entries to a platform-style logger. The formatter first turns each entry into text,
 * and the text then goes to the logger method that matches the entry's severity, keeping the
 * entry's tag.
 */
package app.logging3

import app.logger.LogEntry
import app.logger.MessageFormatter
import app.logger.MessageHandler
import app.logging.format.LogMessageFormatter
import com.tormebex.nsdk.logger.severity.LogSeverity

internal class LogcatHandler(

  var formatter: MessageFormatter = LogMessageFormatter.instance,
  private val logger: Logger = DefaultLogger.instance

) : MessageHandler {

  override fun handle(logEntry: LogEntry) {

    // Formatting runs before the severity check and uses whichever formatter is assigned at call
    // time, since the property is mutable.
    val message = formatter.format(logEntry)

    when(logEntry.severity) {

      LogSeverity.VERBOSE -> logger.v(logEntry.tag, message)

      LogSeverity.DEBUG -> logger.d(logEntry.tag, message)

      LogSeverity.INFO -> logger.i(logEntry.tag, message)

      LogSeverity.WARNING -> logger.w(logEntry.tag, message)

      LogSeverity.ERROR -> logger.e(logEntry.tag, message)

      LogSeverity.WTF -> logger.wtf(logEntry.tag, message)

    }

  }

}
