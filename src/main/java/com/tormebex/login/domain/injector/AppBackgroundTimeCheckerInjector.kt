/*
 * Builds the background-time checker from the TimeWatcherProvider instance and the caller's
 * allowed inactivity time, which is passed to the checker unchanged.
 */
package com.tormebex.login.domain.injector

import com.tormebex.login.domain.checker.AccountAppBackgroundTimeChecker
import kotlin.jvm.JvmStatic
import services.TimeWatcherProvider

internal object AppBackgroundTimeCheckerInjector {

    @JvmStatic
    fun appBackgroundTimeChecker(allowedInactivityTime: Long): AccountAppBackgroundTimeChecker {
        val timeWatcher = TimeWatcherProvider.instance
        return AccountAppBackgroundTimeChecker(timeWatcher, allowedInactivityTime)
    }
}
