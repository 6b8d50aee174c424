/*
 * Decides whether the app has stayed without user interaction longer than the configured limit, by
 * comparing the watcher's current clock to its last interaction time.
 */
package com.tormebex.login.domain.checker

import timing.TimeWatcher
import timing.TimeWatcherImpl

class AccountAppBackgroundTimeChecker(
    private val timeWatcher: TimeWatcher,
    private val allowedInactivityTime: Long
) : AppBackgroundTimeChecker {
    override fun isBackgroundTimeLimitExceeded(): Boolean {
        // The clock is read through TimeWatcherImpl, so the injected watcher must be that type;
        // e.g. clock 10000, last interaction 4000, limit 5000 gives 6000 > 5000, which is true.
        val timeWithoutInteraction = (timeWatcher as TimeWatcherImpl).clock() - timeWatcher.lastInteractionTime
        return timeWithoutInteraction > allowedInactivityTime
    }
}
