/*
 * Builds the login-preference publisher and the change handler, and hands each new instance to
 * LoginPreferenceUnsubscriber so it can be reached later. The handler path calls setupAccount
 * first. It then builds its own publisher through loginPreferencePublisher, so one handler call
 * registers both a publisher and a handler.
 */
package com.tormebex.login.preferences.factory

import android.preference.PreferenceManager

import androidx.fragment.app.FragmentManager

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.setupAccount
import com.tormebex.login.observable.LoginPublisher
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.preferences.LoginPreferenceUnsubscriber
import com.tormebex.login.preferences.LoginPreferencesPublisher
import com.tormebex.login.preferences.OnLoginPreferenceChangeHandler
import com.tormebex.login.preferences.account.AccountLoginPreferencesPublisher
import com.tormebex.login.preferences.account.AccountOnLoginPreferenceChangeHandler
import com.tormebex.login.preferences.parser.LoginPreferencesSerializer
import com.tormebex.session.observable.SessionObservable

import appcontext.AppContextHolder

/**
 * Each call makes a new publisher from the default shared preferences, the injected repository and
 * a new serializer.
 */
internal fun loginPreferencePublisher(
    sessionObservable: SessionObservable,
    loginPublisher: LoginPublisher
): LoginPreferencesPublisher {
    val sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.applicationContext)
    val loginPrefsRepo = LoginPreferenceRepositoryInjector.loginPreferenceRepository()
    val loginPrefsSerializer = LoginPreferencesSerializer()

    return AccountLoginPreferencesPublisher(
        sessionObservable,
        sharedPreferences,
        loginPublisher,
        loginPrefsRepo, loginPrefsSerializer
    ).also {
        LoginPreferenceUnsubscriber.setLoginPreferencesPublisher(it)
    }
}

internal fun onLoginPreferenceChangeHandler(
    loginSubject: LoginSubject,
    fragmentManager: FragmentManager,
    sessionObservable: SessionObservable
): OnLoginPreferenceChangeHandler {
    // Runs before the handler and its publisher exist, so the subject is set up before anything is
    // wired to it.
    setupAccount(loginSubject)
    return AccountOnLoginPreferenceChangeHandler(
        fragmentManager,
        loginPreferencePublisher(
            sessionObservable,
            loginPublisher = loginSubject
        )
    ).also {
        LoginPreferenceUnsubscriber.setLoginPreferenceListenerCleaner(it)
    }
}
