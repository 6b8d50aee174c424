/*
 * Assembles the listener that runs on a Zendabex logout as one composite of three listeners. One
 * is given the login preference and credentials repositories. One is given the login status
 * observable. One is given the supplied analytics.
 */
package app.logout

import app.network.TrackingEvents
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.injector.ObservableInjector
import session.logout.AnalyticsLogoutListener
import session.logout.CompositeLogoutListener
import session.logout.CredentialsLogoutListener
import session.logout.LogoutListener
import session.logout.LoginStatusLogoutListener

object ZendabexLogoutListenerFactory {

    /**
     * Each call builds a new composite, with the repositories and observable taken from the
     * injectors.
     */
    @JvmStatic
    fun zendabexLogoutListener(logoutAnalytics: TrackingEvents): LogoutListener {
        return CompositeLogoutListener(
                CredentialsLogoutListener(
                        LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
                        LoginRepositoryInjector.loginCredentialsRepository()),
                LoginStatusLogoutListener(ObservableInjector.loginStatusObservable()),
                AnalyticsLogoutListener(logoutAnalytics)
        )
    }
}
