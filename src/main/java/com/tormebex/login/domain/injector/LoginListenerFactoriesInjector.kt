package com.tormebex.login.domain.injector

import com.tormebex.login.domain.factory.CompositeLoginListenerFactory
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.zendabex.injector.AccountLoginAnalyticsInjector
import app.intent.Factory
import kotlin.jvm.JvmStatic

object LoginListenerFactoriesInjector {

    /**
     * loginOrigin labels both the end-login analytics and the error reporter; the strategy's own
     * [loginListeners], then the listener given to create(), are appended after these four.
     */
    @JvmStatic
    fun compositeLoginListenerFactory(loginOrigin: String, vararg loginListeners: LoginListener): Factory<LoginListener, LoginListener> {
        return CompositeLoginListenerFactory(
                LoginListenerInjector.credentialsLoginListener(),
                LoginListenerInjector.observableUpdaterLoginListener(),
                LoginListenerInjector.trackEndLoginListener(
                        AccountLoginAnalyticsInjector.credentialsLoginAnalytics(loginOrigin)),
                LoginListenerInjector.reportLoginErrorListener(loginOrigin),
                *loginListeners)
    }
}
