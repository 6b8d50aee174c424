package com.tormebex.login.screen

import com.tormebex.login.LoginViewer
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.setupAccount
import com.tormebex.login.view.MessageBusLoginFragment

/**
 * [DefaultLoginScreen] is the implementation of [LoginScreen] that
 * triggers the login screen through [LoginViewer]
 */
class DefaultLoginScreen(private val loginSubject: LoginSubject, private val loginViewer: LoginViewer) : LoginScreen {
    /**
     * Account setup with the subject runs first. Then a new MessageBusLoginFragment instance is
     * created and shown on every call.
     */
    override fun showLoginScreen() {
        setupAccount(loginSubject)

        loginViewer.showLogin(MessageBusLoginFragment.newInstance())
    }
}
