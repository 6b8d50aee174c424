/*
 * Forwards each error-reporting call to every reporter given at construction, in the order they
 * were given. With no reporters, each call does nothing.
 */
package error.reporting

class CompositeErrorReporter(
    private vararg val reporters: ErrorReporter
) : ErrorReporter {

    override fun logHandledError(handledError: HandledError) {
        // If one reporter throws, forEach stops there, so the later reporters miss that call.
        reporters.forEach { it.logHandledError(handledError) }
    }

    override fun logHandledException(throwable: Throwable) {
        reporters.forEach { it.logHandledException(throwable) }
    }

    override fun logHandledException(tag: String?, throwable: Throwable) {
        reporters.forEach { it.logHandledException(tag, throwable) }
    }

    override fun logHandledException(tag: String?, msg: String?, throwable: Throwable) {
        reporters.forEach { it.logHandledException(tag, msg, throwable) }
    }
}
