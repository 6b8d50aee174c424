/*
 * Handles the logout-button event: each invocation ignores its payload and headers and runs the
 * logout action the factory builds at that moment. The internal constructor wires the factory with
 * the login preference repository, the session observable, the login subject and the progress
 * callbacks. It passes a lambda so that a preference change handler is built only when the factory
 * needs one.
 */
package com.tormebex.login.logout

import androidx.fragment.app.FragmentManager
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.logout.factory.LogoutFactory
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.preferences.factory.onLoginPreferenceChangeHandler
import com.tormebex.session.observable.SessionObservable

class LogoutSubscriber(
    private val logoutFactory: LogoutFactory
) : (String, Map<String, String>) -> Unit {

    internal constructor(
        supportFragmentManager: FragmentManager,
        sessionObservable: SessionObservable,
        loginSubject: LoginSubject,
        showProgress: () -> Unit,
        hideProgress: () -> Unit
    )
            : this(
        LogoutFactory(
            LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
            sessionObservable,
            loginSubject,
            showProgress,
            hideProgress,
            buildOnLoginPreferenceHandler = {
                onLoginPreferenceChangeHandler(
                    loginSubject,
                    supportFragmentManager,
                    sessionObservable
                )
            }
        )
    )

    companion object {
        const val TOPIC = "wh.common.event.ui.logout.button.clicked"
    }

    override fun invoke(payload: String, headers: Map<String, String>) {
        // The getter builds a fresh action on each call, so the preference stored at click time
        // decides the path.
        logoutFactory.logout.invoke()
    }
}
