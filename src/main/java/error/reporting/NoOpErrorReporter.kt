/*
 * Implements ErrorReporter with every method ignoring its arguments, so anything reported to it is
 * discarded.
 */
package error.reporting

internal class NoOpErrorReporter : ErrorReporter {

    override fun logHandledError(handledError: HandledError) = Unit

    override fun logHandledException(throwable: Throwable) = Unit

    override fun logHandledException(tag: String?, throwable: Throwable) = Unit

    override fun logHandledException(tag: String?, msg: String?, throwable: Throwable) = Unit

}
