/*
 * Sends handled errors to New Relic as recorded exceptions with extra attributes. Every
 * logHandledException overload wraps its arguments in a HandledError and passes it to
 * logHandledError, which converts the throwable and builds the attribute map.
 */
package app.monitoring

import com.newrelic.agent.android.NewRelic
import error.reporting.ErrorReporter
import error.reporting.HandledError

class NewRelicErrorLogger: ErrorReporter {

    override fun logHandledError(handledError: HandledError) {
        val exception = handledError.throwable.let {
            // A Throwable that is not an Exception is wrapped as the cause of a new Exception, so
            // the agent receives an Exception in every case.
            if (it is Exception) it else Exception(it)
        }

        val attributeMap = mutableMapOf<String, Any?>()
        handledError.tag?.let { attributeMap["tag"] = it }
        handledError.message?.let { attributeMap["message"] = it }
        // Custom attributes are written after tag and message, so an attribute keyed "tag" or
        // "message" replaces them.
        handledError.attributes.forEach {attributeMap[it.key] = it.value }

        NewRelic.recordHandledException(exception, attributeMap)
    }

    override fun logHandledException(throwable: Throwable) {
        logHandledError(HandledError(throwable))
    }

    override fun logHandledException(message: String?, throwable: Throwable) {
        logHandledError(HandledError(throwable, message = message))
    }

    override fun logHandledException(tag: String?, message: String?, throwable: Throwable) {
        logHandledError(HandledError(throwable, tag, message))
    }

}
