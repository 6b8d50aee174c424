/*
 * Runs a logout as a scheduled job and keeps the job alive until the login status reports logged
 * out. onStartJob stores the parameters, subscribes to the status observable, runs the strategy
 * named by the "logoutOriginData" extra and returns true to keep the job running. The observer
 * then calls jobFinished without rescheduling.
 */
package com.tormebex.logout.task

import android.app.job.JobParameters
import android.app.job.JobService
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginStatus
import observable.Observable
import observable.Observer
import app.logout.LogoutStrategyFactory

internal class LogoutJobService : JobService(), Observer<LoginStatus> {

    private lateinit var jobParams: JobParameters

    /**
     * The observable is fetched from the injector on first access, not when the service is
     * created.
     */
    private val loginStatusObservableLazy = lazy { ObservableInjector.loginStatusObservable() }

    val loginStatusObservable: Observable<LoginStatus>
        get() = loginStatusObservableLazy.value

    override fun onDestroy() {
        super.onDestroy()
        loginStatusObservable.removeObserver(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        if(params != null) {
            // Assigned before subscribing, because onUpdated reads jobParams as soon as the
            // observer can receive an update.
            jobParams = params
            loginStatusObservable.addObserver(this)
            // A missing extra falls back to an empty strategy name.
            val strategy: String = params.extras.getString("logoutOriginData", "")
            LogoutStrategyFactory.logoutStrategy(strategy).logOut()
            return true
        } else {
            return false
        }
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule a job that was stopped before finishing.
        loginStatusObservable.removeObserver(this)
        return true
    }

    override fun onUpdated(data: LoginStatus?) {
        when(data){
            LoginStatus.LOGGED_OUT -> jobFinished(jobParams, false)
            else -> Unit
        }
    }
}
