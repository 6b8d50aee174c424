/*
 * Re-validates the login each time the app returns from the background. A logged-out user gets
 * LOGGED_OUT and the session is destroyed. If the background time limit was exceeded, LOGGING_IN
 * is emitted and the session is refreshed through the fetcher when a ticket exists, or auto login
 * is tried directly. The task is its own fetch and login listener, so results come back through
 * onFetched, onErrorFetching, onLoggedIn and onFailureLoggingIn. A negative or failed fetch falls
 * back to auto login.
 */
package com.tormebex.login.domain.application.task

import android.app.Activity
import android.util.Log

import com.tormebex.login.analytics.LoginAnalytics
import com.tormebex.login.domain.checker.AppBackgroundTimeChecker
import com.tormebex.login.domain.checker.LoginChecker
import com.tormebex.login.domain.model.LoginType
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy

import observable.Observable
import preference.LoginPreferenceRepository
import app.common.lifecycle.Destroyable
import app.session3.SessionManager

import session.SessionFetcher
import session.SessionFetchListener

import foreground.ForegroundTask

/**
 * Foreground task to validate the login once the app is brought back from the background.
 */
class LoginValidatorForegroundTask(private val loginChecker: LoginChecker,
                                   private val loginStatusObservable: Observable<LoginStatus>,
                                   private val sessionFetcher: SessionFetcher<Boolean>,
                                   private val autoLoginStrategy: LoginStrategy<LoginType>,
                                   private val loginPreferenceRepo: LoginPreferenceRepository<Int>,
                                   private val logoutStrategy: SessionManager,
                                   private val loginCredentialsRepository: LoginCredentialsRepository,
                                   private val sessionDestroyer: Destroyable,
                                   private val loginAnalytics: LoginAnalytics,
                                   private val appBackgroundTimeChecker: AppBackgroundTimeChecker
) : ForegroundTask, SessionFetchListener<Boolean>, LoginListener {

    /**
     * Preference 0 starts auto login with this task as listener; any other value logs out through
     * the SessionManager instead.
     */
    private fun tryToAutoLogIn() {
        when (loginPreferenceRepo.retrieveOrDefault()) {
            0 -> autoLoginStrategy.login(LoginType.AutoLoginType, this)
            else -> logoutStrategy.logOut()
        }
    }

    override fun onAppBroughtFromBackground(activity: Activity, coldBoot: Boolean) {
        if (loginChecker.isLoggedOut()) {
            loginStatusObservable.emit(LoginStatus.LOGGED_OUT)
            sessionDestroyer.destroy()
            // Returning here prevents a logged-out session from being re-validated.
            return
        }
        // Within the time limit, nothing is emitted and nothing is fetched.
        if (appBackgroundTimeChecker.isBackgroundTimeLimitExceeded()) {
            loginStatusObservable.emit(LoginStatus.LOGGING_IN)
            if (loginCredentialsRepository.hasTicket()) {
                sessionFetcher.fetch(this)
            } else {
                tryToAutoLogIn()
            }
        }
    }

    override fun onFetched(data: Boolean) {
        // A true result emits LOGGED_IN without a new login; false falls back to the
        // preference-driven auto login.
        if (data) {
            loginAnalytics.trackAutoLoginSuccess()
            loginStatusObservable.emit(LoginStatus.LOGGED_IN)
        } else {
            tryToAutoLogIn()
        }
    }

    /**
     * A fetch error is treated the same as a false result.
     */
    override fun onErrorFetching() {
        tryToAutoLogIn()
    }

    override fun onFailureLoggingIn(loginError: LoginError?) {
        // Only error code "20501" emits a status; other codes and a null error emit nothing, so
        // LOGGING_IN stays the last status emitted.
        if (loginError?.code == "20501") {
            loginStatusObservable.emit(LoginStatus.AUTO_LOGIN_INVALID_CREDENTIALS)
        }
    }

    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        // Unlike onFetched, this path records analytics and a log line but emits no LoginStatus.
        loginAnalytics.trackAutoLoginSuccess()
        Log.w("WebViewNetworkAction", "login Credentials logged in")
    }
}
