package error.reporting

/**
 * Reports errors the app handled, with an optional tag and message.
 */
interface ErrorReporter {

    fun logHandledError(handledError: HandledError)

    fun logHandledException(throwable: Throwable)

    fun logHandledException(message: String?, throwable: Throwable)

    fun logHandledException(tag: String?, message: String?, throwable: Throwable)
}
