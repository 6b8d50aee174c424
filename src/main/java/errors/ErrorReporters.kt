/*
 * Holds one process-wide error reporter, a no-op until initializeErrorReporterFor wraps the given
 * reporters in a composite; each later call replaces it again.
 */
package errors

import error.reporting.CompositeErrorReporter
import error.reporting.ErrorReporter
import error.reporting.NoOpErrorReporter

@Suppress("unused")
object ErrorReporters {

    @JvmField
    var errorReporter: ErrorReporter = NoOpErrorReporter()

    @JvmStatic
    fun appInitializedErrorReporter(): ErrorReporter = errorReporter

    @JvmStatic
    fun initializeErrorReporterFor(vararg errorReporters: ErrorReporter): ErrorReporter {
        errorReporter = CompositeErrorReporter(*errorReporters)
        return appInitializedErrorReporter()
    }
}
