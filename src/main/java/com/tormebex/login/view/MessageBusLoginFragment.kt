/*
 * Hosts the login screen on an account message bus. Registration, account recovery and
 * age-information requests go out through a lazily built action publisher, and each reply returns
 * to onActionCallback. A success publishes a cancellation and pops the back stack, while a failure
 * shows a toast. onCreate records the starting configuration and starts the login-finished
 * publisher, and onDestroy cancels, then clears the bus provider and that publisher.
 */
package com.tormebex.login.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.tormebex.login.AccountMessageBusProvider
import com.tormebex.login.CancellationPublisher
import com.tormebex.login.SolmeTroErrorStrategy
import com.tormebex.login.LoginFinishedPublisher
import com.tormebex.login.actions.ActionPublisher
import com.tormebex.login.actions.MessageBusActionPublisher
import com.tormebex.login.actions.parser.ActionParser
import com.tormebex.session.observable.SessionObservableProvider
import kotlin.LazyThreadSafetyMode.NONE
import app.parser.ParserHolder
import who.whsportsbookitaly.R

public class MessageBusLoginFragment : LoginFragment() {
    private lateinit var configuration: Configuration

    private val actionPublisher: ActionPublisher by lazy(NONE) {
        MessageBusActionPublisher(AccountMessageBusProvider.get(), ActionParser(ParserHolder.parser))
    }

    private val cancellationPublisher: CancellationPublisher by lazy(NONE) {
        CancellationPublisher(AccountMessageBusProvider.get())
    }

    private val loginFinishedPublisher: LoginFinishedPublisher by lazy(NONE) {
        LoginFinishedPublisher(AccountMessageBusProvider.get(), SessionObservableProvider.getSessionObservable())
    }

    /**
     * This is set during construction, so reading actionPublisher here creates it then rather than
     * on first use.
     */
    override val loginErrorStrategy: SolmeTroErrorStrategy =
        SolmeTroErrorStrategy(actionPublisher, ::onActionCallback)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation or screen size changed: re-attach to rebuild the view
        if (newConfig.diff(configuration) and 0x480 != 0) {
            fragmentManager?.beginTransaction()
                ?.detach(this)
                ?.attach(this)
                ?.commit()
        }
        // A copy is stored so the next change is compared with the last configuration seen.
        // onCreate must set this lateinit field first, because the diff above reads it.
        configuration = Configuration(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuration = Configuration(resources.configuration)
        loginFinishedPublisher.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // A clickable root consumes touches on empty areas instead of letting them reach views
        // behind the fragment.
        result?.isClickable = true
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cancellation is published before the provider is cleared, so a publisher created
        // lazily here still gets its bus from AccountMessageBusProvider.get().
        cancelLogin()
        AccountMessageBusProvider.clear()
        loginFinishedPublisher.clear()
    }

    override fun showAccountRecoveryPage() {
        actionPublisher.retrieveAccount(::onActionCallback)
    }

    override fun showAgeVerificationPage() {
        actionPublisher.adultsOnlyInfo(::onActionCallback)
    }

    override fun showRegistrationPage() {
        actionPublisher.register(::onActionCallback)
    }

    private fun cancelLogin() {
        cancellationPublisher.publish()
    }

    private fun finish() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * This is the shared callback for all three navigation actions and the error strategy. On
     * success it publishes a cancellation before leaving the screen.
     */
    fun onActionCallback(result: ActionPublisher.Result) {
        when (result) {
            is ActionPublisher.Result.Success -> {
                cancelLogin()
                finish()
            }
            is ActionPublisher.Result.Failure -> showErrorMessage()
        }
    }

    private fun showErrorMessage() =
        Toast.makeText(context, getString(R.string.account_action_error_message), Toast.LENGTH_LONG).show()

    companion object {
        fun newInstance(): MessageBusLoginFragment = MessageBusLoginFragment()
    }
}
