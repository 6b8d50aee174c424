/*
 * A function object that runs the given block only when at least intervalMillis have passed since
 * the last run.
 */
package com.tormebex.geolocation.foregroundcheck

class IntervalHandler(
    private val intervalMillis: Long,
    private val getCurrentTimeInMillis: () -> Long = { System.currentTimeMillis() },
    private var lastInvokedMillis: Long = 0
) : (() -> Unit) -> Unit {

    override operator fun invoke(block: () -> Unit) {
        val now = getCurrentTimeInMillis()
        // With an interval of 1000 and a last run at 5000, a call at 5999 is skipped and a call at
        // 6000 runs.
        if (now - lastInvokedMillis >= intervalMillis) {
            block()
            lastInvokedMillis = now
        }
    }
}
