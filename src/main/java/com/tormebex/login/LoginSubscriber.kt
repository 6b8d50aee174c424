/*
 * Listens for a login-start command and answers by showing the login screen through the factory's
 * login view. Building a subscriber also registers the autologger, once, during construction.
 */
package com.tormebex.login

import androidx.fragment.app.FragmentManager
import com.tormebex.login.autologin.Autologger
import com.tormebex.login.autologin.autologger
import com.tormebex.login.factory.LoginFactory
import com.tormebex.login.factory.LoginFactoryImpl
import com.tormebex.login.observable.LoginSubject

class LoginSubscriber(
    private val loginFactory: LoginFactory,
    autologger: Autologger
) : (String, Map<String, String>) -> Unit {

    /**
     * Builds both the factory and the autologger from the same fragment manager and login subject.
     */
    constructor(
        fragmentManager: FragmentManager,
        loginSubject: LoginSubject,
        loginViewer: LoginViewer
    ) : this(
        LoginFactoryImpl(fragmentManager, loginSubject, loginViewer),
        autologger(loginSubject, fragmentManager)
    )

    init {
        autologger.register()
    }

    /**
     * Payload and headers are not read; every message shows the login screen.
     */
    override fun invoke(payload: String, headers: Map<String, String>) {
        loginFactory.getLoginView().showLoginScreen()
    }

    companion object {
        const val TOPIC = "wh.common.command.ui.login.flow.start"
    }
}
