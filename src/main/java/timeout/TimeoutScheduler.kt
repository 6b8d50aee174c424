/*
 * Lets callers run onTimeout after a delay, sixty seconds by default, or cancel it.
 */
package timeout

interface TimeoutScheduler {

    var onTimeout: (() -> Unit)?

    fun schedule(delay: Long = 60000)

    fun cancel()
}
