/*
 * Builds an AccountAutologger from the module injectors after running setupAccount on the given
 * login subject. The caller must still call register() on the result before anything is observed.
 */
package com.tormebex.login.autologin

import androidx.fragment.app.FragmentManager

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.setupAccount
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.injector.LoginAnalyticsTrackerInjector
import com.tormebex.login.observable.LoginSubject
import com.tormebex.session.observable.SessionObservableProvider

import app.fragment.SolmeTroProviders

/**
 * Origin tag handed to the auto login strategy so it can identify where these logins come from.
 */
const val AUTO_LOGIN_ORIGIN = "AUTO-LOGIN"

/**
 * @return the [Autologger] for the [LoginSubject]
 */
fun autologger(loginSubject: LoginSubject, fragmentManager: FragmentManager): Autologger {
    // Runs before the autologger and its dependencies are built.
    setupAccount(loginSubject)
    return AccountAutologger(
        SessionObservableProvider.getSessionObservable(),
        LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
        LoginRepositoryInjector.loginCredentialsRepository(),
        LoginStrategyInjector.autoLoginStrategy(AUTO_LOGIN_ORIGIN, SolmeTroProviders.solmeTroProvider(fragmentManager)),
        LoginAnalyticsTrackerInjector.loginAnalytics()
    )
}
