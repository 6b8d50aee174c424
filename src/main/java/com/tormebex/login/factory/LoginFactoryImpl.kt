/*
 * Chooses the login screen: a NoOpLoginScreen when a MessageBusLoginFragment is already showing,
 * otherwise a DefaultLoginScreen built from the subject and viewer. Visibility comes from an
 * injectable check that runs again on every getLoginView call.
 */
package com.tormebex.login.factory

import androidx.fragment.app.FragmentManager
import com.tormebex.login.LoginViewer
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.screen.DefaultLoginScreen
import com.tormebex.login.screen.LoginScreen
import com.tormebex.login.screen.NoOpLoginScreen
import com.tormebex.login.view.MessageBusLoginFragment

class LoginFactoryImpl(
    private val loginSubject: LoginSubject,
    private val loginViewer: LoginViewer,
    private val fragmentChecker: () -> Boolean
) : LoginFactory {

    /**
     * It inspects only the first fragment that is both visible and added.
     */
    class DefaultFragmentChecker(val fragmentManager: FragmentManager) : () -> Boolean {
        override fun invoke(): Boolean {
            val activeFragment = fragmentManager.fragments.firstOrNull { fragment ->
                fragment?.isVisible == true && fragment.isAdded == true
            }
            return activeFragment is MessageBusLoginFragment
        }
    }

    /**
     * This builds the check from a FragmentManager.
     */
    constructor(
        fragmentManager: FragmentManager,
        loginSubject: LoginSubject, loginViewer: LoginViewer
    ) : this(loginSubject, loginViewer, DefaultFragmentChecker(fragmentManager))

    private val loginScreenVisible get() = fragmentChecker()

    override fun getLoginView(): LoginScreen {
        return if (loginScreenVisible) NoOpLoginScreen() else DefaultLoginScreen(loginSubject, loginViewer)
    }
}
