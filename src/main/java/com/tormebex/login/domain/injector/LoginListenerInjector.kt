/*
 * Builds the LoginListener implementations used by the login flow. Each factory returns a new
 * listener wired to collaborators from other injectors. Nothing here holds state or fixes an
 * order, so callers decide which listeners to combine.
 */
package com.tormebex.login.domain.injector

import app.network.TrackingEvents
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.network.injector.ZendabexClientRestInjector
import com.tormebex.login.domain.listener.AccountInfoLoginListener
import com.tormebex.login.domain.listener.LoginCredentialsLoginListener
import com.tormebex.login.domain.listener.ObservableUpdaterLoginListener
import com.tormebex.login.domain.listener.ReportLoginErrorListener
import com.tormebex.login.domain.listener.TrackEndLoginListener
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.strategy.LoginListener
import errors.ErrorReporters
import kotlin.jvm.JvmStatic

object LoginListenerInjector {

    @JvmStatic
    fun credentialsLoginListener(): LoginListener =
        LoginCredentialsLoginListener(LoginRepositoryInjector.loginCredentialsRepository())

    /**
     * Each call creates a fresh listener and asks both injectors again for the REST client and the
     * account info repository.
     */
    @JvmStatic
    fun accountInfoLoginListener(): LoginListener =
        AccountInfoLoginListener(ZendabexClientRestInjector.retrofitZendabexClientRest(), AccountInfoRepositoryInjector.accountInfoRepository())

    @JvmStatic
    fun observableUpdaterLoginListener(): LoginListener =
        ObservableUpdaterLoginListener(ObservableInjector.loginStatusObservable())

    /**
     * The listener keeps loginOrigin and sends it as the "origin" attribute with every failure it
     * reports.
     */
    @JvmStatic
    fun reportLoginErrorListener(loginOrigin: String): LoginListener =
        ReportLoginErrorListener(loginOrigin, ErrorReporters.appInitializedErrorReporter())

    /**
     * The same TrackingEvents instance is told trackEnd on both success and failure.
     */
    @JvmStatic
    fun trackEndLoginListener(loginAnalytics: TrackingEvents): LoginListener =
        TrackEndLoginListener(loginAnalytics)
}
