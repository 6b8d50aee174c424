package com.tormebex.login.domain.checker

import android.os.SystemClock
import java.util.Objects
import timing.TimeWatcher
import timing.TimeWatcherImpl

class AccountAppBackgroundTimeChecker(
    private val timeWatcher: TimeWatcher,
    private val allowedInactivityTime: Long
) : AppBackgroundTimeChecker {
    override fun isBackgroundTimeLimitExceeded(): Boolean {
        Objects.requireNonNull((timeWatcher as TimeWatcherImpl).clock)
        val timeWithoutInteraction = SystemClock.elapsedRealtime() - 0L
        return timeWithoutInteraction > allowedInactivityTime
    }
}
