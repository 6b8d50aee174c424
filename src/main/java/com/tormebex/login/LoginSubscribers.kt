package com.tormebex.login

import androidx.fragment.app.FragmentActivity
import com.tormebex.login.actions.ActionSubscriber
import com.tormebex.login.logout.LogoutSubscriber
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.preferences.LoginPreferencesSubscriber
import com.tormebex.session.observable.SessionObservableProvider
import com.tormebex.session.parser.SessionStateSubscriber
import com.tormebex.session.provider.SessionProvider
import deposit.SubscribersProvider

/**
 * The page's login topics with their handlers, for the screen that shows the page: the login
 * request, the account actions, the logout button, the login-preference choice and the session
 * state. Building them sets the account up and starts the auto login.
 */
class LoginSubscribers(
    activity: FragmentActivity,
    loginSubject: LoginSubject,
    loginViewer: LoginViewer,
    redirect: (String) -> Unit,
    showProgress: () -> Unit,
    hideProgress: () -> Unit
) : SubscribersProvider {

    private val fragmentManager = activity.supportFragmentManager
    private val sessionObservable = SessionObservableProvider.getSessionObservable()

    override val subscribers: Map<String, Array<(String, Map<String, String>) -> Unit>> = mapOf(
        LoginSubscriber.TOPIC to arrayOf(LoginSubscriber(fragmentManager, loginSubject, loginViewer)),
        ActionSubscriber.TOPIC to arrayOf(ActionSubscriber(redirect)),
        LogoutSubscriber.TOPIC to arrayOf(
            LogoutSubscriber(fragmentManager, sessionObservable, loginSubject, showProgress, hideProgress)
        ),
        LoginPreferencesSubscriber.TOPIC to arrayOf(LoginPreferencesSubscriber(fragmentManager, sessionObservable, loginSubject)),
        SessionStateSubscriber.TOPIC to arrayOf(SessionStateSubscriber(SessionProvider.sessionStateObservable))
    )
}
