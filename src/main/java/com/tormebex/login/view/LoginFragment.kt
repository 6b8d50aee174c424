/*
 * The login form wires its views to a LoginViewModel built around a LoginPresenter, which calls
 * the LoginView methods here to show progress, validation errors, failures and success. Login and
 * logout strategies tagged with the "login page" origin are set on the view model before the click
 * listeners that use it. One completion listener is shared by a successful login, the error
 * strategy and the login strategy. It hands completion to the hosting activity when that activity
 * listens, and otherwise pops this fragment off the parent back stack. Registration, account
 * recovery and age rules open configured links in the in-app browser.
 */
package com.tormebex.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import analytics3.AccountConfigurator
import app.fragment.SolmeTroProviders
import app.logout.LogoutStrategyFactory
import app.pinsetup.PinSetupRequestDialogFragment
import com.tormebex.login.domain.injector.LoginErrorDataConverterInjector
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.domain.model.LoginOption
import com.tormebex.login.presentation.AccountRecoveryPresenter
import com.tormebex.login.presentation.AccountRecoveryView
import com.tormebex.login.presentation.AgeVerificationPresenter
import com.tormebex.login.presentation.AgeVerificationView
import com.tormebex.login.presentation.LoginPresenter
import com.tormebex.login.presentation.LoginView
import com.tormebex.login.presentation.LoginViewModel
import com.tormebex.login.presentation.LoginViewModelProvider
import com.tormebex.login.presentation.ViewModelTarget
import com.tormebex.login.strategy.LoginErrorStrategy
import com.tormebex.login.strategy.LoginErrorStrategyFactory
import event.EventObserver
import services.ActionDispatcherProvider
import util.TextSanitizer
import web.WebInAppUriLauncherProvider
import who.whsportsbookitaly.R

/**
 * The login form: it validates the username and password, logs in through the strategy the account
 * configuration selects, shows login errors, and keeps the details when "remember" is ticked.
 * When login completes the activity is told if it listens; otherwise the form leaves the back stack.
 */
open class LoginFragment : Fragment(), LoginView, AccountRecoveryView, AgeVerificationView {

    /**
     * The activity is checked when completion happens, so the same fragment works inside
     * LoginActivity and when pushed onto another screen's back stack.
     */
    private val onLoginCompleteListener = object : OnLoginCompleteListener {
        override fun onLoginComplete() {
            (activity as? OnLoginCompleteListener)?.onLoginComplete() ?: parentFragmentManager.popBackStack()
        }
    }

    /**
     * This is a getter, so each read builds a new strategy from the current account
     * configuration's authentication type. It is read once, in onViewCreated, and is open so that
     * a subclass can supply its own.
     */
    open val loginErrorStrategy: LoginErrorStrategy
        get() = LoginErrorStrategyFactory(onLoginCompleteListener, ActionDispatcherProvider.instance)
            .create(AccountConfigurator.accountConfiguration().authenticationType)

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var username: EditText
    private lateinit var password: EditText
    private lateinit var rememberDetails: CheckBox
    private lateinit var loginButton: Button
    private lateinit var progress: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        username = view.findViewById(R.id.login_username)
        password = view.findViewById(R.id.login_password)
        rememberDetails = view.findViewById(R.id.login_rememberDetails)
        loginButton = view.findViewById(R.id.login_button)
        progress = view.findViewById(R.id.login_progress)

        // The presenter is kept in a local because the registration click calls it directly rather
        // than going through the view model.
        val presenter = LoginPresenter(this, LoginErrorDataConverterInjector.loginErrorDataConverter(), loginErrorStrategy)
        // The three observers put the values the view model emits into the username and password
        // fields, and show or hide the remember check box.
        loginViewModel = LoginViewModelProvider().create(
            ViewModelTarget.Fragment(
                this,
                presenter,
                EventObserver { username.setText(it) },
                EventObserver { password.setText(it) },
                Observer { rememberDetails.visibility = if (it) View.VISIBLE else View.GONE }
            )
        )
        loginViewModel.setLoginStrategy(
            LoginStrategyInjector.loginStrategy(LOGIN_ORIGIN, SolmeTroProviders.solmeTroProvider(parentFragmentManager), onLoginCompleteListener)
        )
        loginViewModel.setLogoutStrategy(LogoutStrategyFactory.logoutStrategy(LOGIN_ORIGIN))

        // Credentials are read at click time, so the current field text and check box state are
        // what gets sent.
        loginButton.setOnClickListener { loginViewModel.doLogin(credentials()) }
        view.findViewById<View>(R.id.login_register).setOnClickListener { presenter.onRegistrationRequest() }
        view.findViewById<View>(R.id.login_forgotDetails).setOnClickListener {
            AccountRecoveryPresenter(this).openAccountRecoveryPage()
        }
        view.findViewById<View>(R.id.login_ageInfo).setOnClickListener {
            AgeVerificationPresenter(this).openAgeVerificationPage()
        }

        // setUp runs only on first creation, so recreation does not repeat it. It gets the
        // invalid-credentials flag from the arguments, or false when the arguments are absent.
        if (savedInstanceState == null) {
            loginViewModel.setUp(arguments?.getBoolean(EXTRA_INVALID_CREDENTIALS) ?: false)
        }
    }

    /**
     * "Remember" keeps username and password for the auto login; otherwise only the username.
     */
    private fun credentials() = Credentials(
        TextSanitizer.toText(username.text),
        password.text.toString(),
        if (rememberDetails.isChecked) LoginOption.AutoLogin().loginPreference else LoginOption.SaveUsername().loginPreference
    )

    /**
     * Re-enables the button that showProgress disabled, so a second login cannot start while one
     * is running.
     */
    override fun hideProgress() {
        progress.visibility = View.GONE
        loginButton.isEnabled = true
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
        loginButton.isEnabled = false
    }

    override fun showFailure(errorData: ErrorData?) {
        // The error dialog goes on the child fragment manager, so it belongs to this form.
        LoginErrorDialogFragment.DialogInjector.loginErrorDialog(errorData).show(childFragmentManager, DIALOG_TAG)
    }

    override fun showInvalidPassword() {
        // The error is set on the field itself; showValidPassword clears it again by setting null.
        password.error = getString(R.string.login_invalidPassword)
    }

    override fun showInvalidUsername() {
        username.error = getString(R.string.login_invalidUsername)
    }

    override fun showValidPassword() {
        password.error = null
    }

    override fun showValidUsername() {
        username.error = null
    }

    override fun showLoggedIn() {
        onLoginCompleteListener.onLoginComplete()
    }

    /**
     * On the login screen of its own (LoginActivity) the PIN setup is offered; answering it closes
     * that screen. The page's login, shown over the main screen, completes as without one.
     */
    override fun showPinSetupRequest() {
        if (activity is OnLoginCompleteListener) {
            PinSetupRequestDialogFragment().show(parentFragmentManager, PIN_SETUP_REQUEST_TAG)
        } else {
            showLoggedIn()
        }
    }

    override fun showRegistrationPage() = openLink(AccountConfigurator.accountConfiguration().linksConfiguration.register)

    override fun showAccountRecoveryPage() = openLink(AccountConfigurator.accountConfiguration().linksConfiguration.accountRecovery)

    override fun showAgeVerificationPage() = openLink(AccountConfigurator.accountConfiguration().linksConfiguration.ageVerificationRules)

    private fun openLink(link: String) {
        // An empty configured link is ignored, so the matching button then does nothing.
        if (link.isNotEmpty()) WebInAppUriLauncherProvider.getInstance().navigate(requireContext(), link)
    }

    companion object {
        private const val LOGIN_ORIGIN = "login page"
        private const val PIN_SETUP_REQUEST_TAG = "pinSetupRequest"
        private const val EXTRA_INVALID_CREDENTIALS = "invalidCredentials"

        /**
         * The flag travels in the arguments bundle so it survives recreation, and onViewCreated
         * reads it back from there.
         */
        @JvmStatic
        fun newInstance(invalidCredentials: Boolean = false): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putBoolean(EXTRA_INVALID_CREDENTIALS, invalidCredentials) }
        }
    }
}
