/*
 * Builds the foreground task that validates login state. It wires in the checker, the status
 * observable, the session fetcher, an auto-login strategy, the preference and credentials
 * repositories, a logout strategy, the session destroyer, login analytics and a background-time
 * checker. The caller's allowed inactivity time reaches only that background-time checker.
 */
package com.tormebex.login.domain.injector

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.application.task.LoginValidatorForegroundTask
import com.tormebex.login.injector.LoginAnalyticsTrackerInjector
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.logout.domain.injector.SessionDestroyerInjector
import app.fragment.SolmeTroProviders
import kotlin.jvm.JvmStatic
import app.logout.LogoutStrategyFactory
import foreground.ForegroundTask

internal object ForegroundTaskInjector {
    /**
     * One origin label is passed to both the auto-login and the logout strategy, so both identify
     * this task as their origin.
     */
    private const val ORIGIN_AUTO_LOGIN_FOREGROUND_TASK = "auto-login foreground task"

    @JvmStatic
    fun loginValidatorForegroundTask(allowedInactivityTime: Long): ForegroundTask {
        return LoginValidatorForegroundTask(
                LoginCheckerInjector.loginChecker(),
                ObservableInjector.loginStatusObservable(),
                SessionFetcherInjector.sessionFetcher(),
                LoginStrategyInjector.autoLoginStrategy(ORIGIN_AUTO_LOGIN_FOREGROUND_TASK, SolmeTroProviders.solmeTroUnsupportedProvider()),
                LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
                LogoutStrategyFactory.logoutStrategy(ORIGIN_AUTO_LOGIN_FOREGROUND_TASK),
                LoginRepositoryInjector.loginCredentialsRepository(),
                SessionDestroyerInjector.getSessionDestroyer(),
                LoginAnalyticsTrackerInjector.loginAnalytics(),
                AppBackgroundTimeCheckerInjector.appBackgroundTimeChecker(allowedInactivityTime))
    }
}
