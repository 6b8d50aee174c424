/*
 * Reports handled errors to Logcat. Every overload wraps its arguments in a HandledError and ends
 * in logHandledError, which logs at error level with the tag, message, attributes and throwable.
 */
package app.logging2

import android.util.Log
import error.reporting.ErrorReporter
import error.reporting.HandledError

class AndroidErrorLogger : ErrorReporter {
    override fun logHandledException(throwable: Throwable) {
        logHandledException("", throwable)
    }
    override fun logHandledException(message: String?, throwable: Throwable) {
        logHandledError(HandledError(throwable = throwable, message = message))
    }

    override fun logHandledError(handledError: HandledError) {
        // The attribute text comes from an extension declared on the HandledError companion, hence
        // the with block.
        val message = "message: ${handledError.message}, attributes: ${with(HandledError) { handledError.attributesToString() }}"
        Log.e(handledError.tag, message, handledError.throwable)
    }

    override fun logHandledException(tag: String?, message: String?, throwable: Throwable) {
        logHandledError(HandledError(throwable, tag, message))
    }
}
