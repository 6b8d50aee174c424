/*
 * Chooses the logout path from the stored login preference. A stored 0 wraps the publisher in a
 * credential-clearing step; any other value uses the publisher directly.
 */
package com.tormebex.login.logout.factory

import com.tormebex.login.logout.CredentialsClearingLogout
import com.tormebex.login.logout.LogoutPublisher
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.preferences.OnLoginPreferenceChangeHandler
import com.tormebex.session.observable.SessionObservable
import preference.LoginPreferenceRepository

class LogoutFactory(
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val sessionObservable: SessionObservable,
    private val loginSubject: LoginSubject,
    private val showProgress: () -> Unit,
    private val hideProgress: () -> Unit,
    private val buildOnLoginPreferenceHandler: () -> OnLoginPreferenceChangeHandler
) {
    /**
     * This is a getter, not a stored field, so each access builds a new publisher whose publish
     * sends to the login subject's onNext.
     */
    private val logoutPublisher: LogoutPublisher
        get() = LogoutPublisher(
            sessionObservable,
            loginSubject::onNext,
            showProgress,
            hideProgress
        )

    /**
     * Reads the repository on every access. With a stored 0 the handler lambda is invoked;
     * otherwise it is never called.
     */
    val logout: () -> Unit
        get() = with(loginPreferenceRepository) {
            if (retrieveOrDefault() == 0)
                CredentialsClearingLogout(logoutPublisher, buildOnLoginPreferenceHandler())
            else
                logoutPublisher
        }
}
