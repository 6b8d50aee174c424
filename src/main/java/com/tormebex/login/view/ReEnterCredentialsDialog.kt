/*
 * The dialog shows the username field, the password field or both, depending on its type, and
 * checks the entry through a LoginViewModel whose presenter uses a no-op error strategy. A
 * username-only dialog validates the name locally and goes straight to showLoggedIn. Other types
 * pass the credentials to a validator from CredentialsValidatorFactory, which calls the LoginView
 * methods here. showLoggedIn stores the credentials built for the new preference and reports the
 * resulting preference to the listener before dismissing. Arguments come from newInstance, and the
 * type and preference getters read them again on every access.
 */
package com.tormebex.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.fragment.SolmeTroProviders
import app.logout.LogoutStrategyFactory
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginErrorDataConverterInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.domain.injector.afterLoginCredentialsBuilder
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.domain.model.LoginOption
import com.tormebex.login.presentation.LoginPresenter
import com.tormebex.login.presentation.LoginView
import com.tormebex.login.presentation.LoginViewModel
import com.tormebex.login.presentation.LoginViewModelProvider
import com.tormebex.login.presentation.ViewModelTarget
import com.tormebex.login.strategy.NoOpLoginErrorStrategy
import com.tormebex.login.view.validation.CredentialsValidatorFactory
import loginpreference.LoginPreferenceChangeListener
import util.TextSanitizer
import who.whsportsbookitaly.R

/**
 * Asks again for the credentials a new login preference needs (type 1 the username, 2 the password,
 * 3 both), checks them as the account's authentication does, keeps them with the new preference
 * and tells the listener. A PIN preference is only set once a PIN is, so it keeps the current one.
 */
class ReEnterCredentialsDialog : DialogFragment(), LoginView {

    internal lateinit var loginViewModel: LoginViewModel
    internal lateinit var username: EditText
    private lateinit var password: EditText
    private lateinit var confirmButton: Button
    /**
     * This is a plain field, so it stays null until setPreferenceChangedListener is called. With
     * no listener, the change is stored but not reported.
     */
    private var preferenceChangedListener: LoginPreferenceChangeListener? = null

    private val dialogType get() = requireArguments().getInt(EXTRA_DIALOG_TYPE)
    private val newLoginPreference get() = requireArguments().getInt(EXTRA_LOGIN_PREFERENCE)

    fun setPreferenceChangedListener(loginPreferenceChangeListener: LoginPreferenceChangeListener) {
        preferenceChangedListener = loginPreferenceChangeListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_re_enter_credentials, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(requireArguments().getInt(EXTRA_TITLE))
        username = view.findViewById(R.id.reEnter_username)
        password = view.findViewById(R.id.reEnter_password)
        confirmButton = view.findViewById(R.id.reEnter_confirm)
        // Type 2 hides the username and type 1 hides the password; type 3 hits neither case and
        // shows both.
        username.visibility = if (dialogType == TYPE_PASSWORD) View.GONE else View.VISIBLE
        password.visibility = if (dialogType == TYPE_USERNAME) View.GONE else View.VISIBLE
        username.onFocusChangeListener = UsernameFocusListener(this)

        loginViewModel = LoginViewModelProvider().create(
            ViewModelTarget.Fragment(
                this,
                LoginPresenter(this, LoginErrorDataConverterInjector.loginErrorDataConverter(), NoOpLoginErrorStrategy())
            )
        )
        // Unlike the login form, no completion listener is passed here; the dialog finishes in
        // showLoggedIn.
        loginViewModel.setLoginStrategy(
            LoginStrategyInjector.loginStrategy(ORIGIN, SolmeTroProviders.solmeTroProvider(childFragmentManager))
        )
        loginViewModel.setLogoutStrategy(LogoutStrategyFactory.logoutStrategy(ORIGIN))

        confirmButton.setOnClickListener {
            if (dialogType == TYPE_USERNAME) {
                // For a username-only change nothing is sent and a valid name alone is stored; an
                // invalid name leaves the dialog open.
                if (loginViewModel.validateUsername(TextSanitizer.toText(username.text))) showLoggedIn()
            } else {
                // For the password and combined types, the validator built around the view model
                // decides how the credentials are checked.
                CredentialsValidatorFactory(loginViewModel).getCredentialsValidator().validate(credentials())
            }
        }
        view.findViewById<View>(R.id.reEnter_cancel).setOnClickListener { dismiss() }
    }

    /**
     * For a password-only dialog the username comes from the stored credentials, or is empty when
     * none is stored; the requested preference travels with them.
     */
    private fun credentials() = Credentials(
        if (dialogType == TYPE_PASSWORD) LoginRepositoryInjector.loginCredentialsRepository().getUsername() ?: ""
        else TextSanitizer.toText(username.text),
        password.text.toString(),
        newLoginPreference
    )

    /**
     * The checked credentials are kept with the ticket already stored.
     */
    override fun showLoggedIn() {
        val loginCredentialsRepository = LoginRepositoryInjector.loginCredentialsRepository()
        val loginPreferenceRepository = LoginPreferenceRepositoryInjector.loginPreferenceRepository()
        loginCredentialsRepository.storeCredentials(
            afterLoginCredentialsBuilder().build(credentials()).copy(ticket = loginCredentialsRepository.getTicket())
        )
        if (newLoginPreference != LoginOption.PinLogin.loginPreference) loginPreferenceRepository.store(newLoginPreference)
        // The listener gets what the repository now holds. For a PIN request that is the unchanged
        // current preference, not the requested one.
        preferenceChangedListener?.onPreferenceChangedTo(loginPreferenceRepository.retrieveOrDefault())
        dismiss()
    }

    /**
     * A PIN setup request counts as a completed check, so no PIN dialog opens here.
     */
    override fun showPinSetupRequest() = showLoggedIn()

    override fun showFailure(errorData: ErrorData?) {
        LoginErrorDialogFragment.DialogInjector.loginErrorDialog(errorData).show(childFragmentManager, DIALOG_TAG)
    }

    override fun showInvalidPassword() {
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

    /**
     * Progress is shown only by disabling the confirm button, which hideProgress enables again.
     */
    override fun showProgress() {
        confirmButton.isEnabled = false
    }

    override fun hideProgress() {
        confirmButton.isEnabled = true
    }

    /**
     * Registration has no place in this dialog, so the request is ignored.
     */
    override fun showRegistrationPage() = Unit

    companion object {
        private const val ORIGIN = "re-enter credentials"
        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_DIALOG_TYPE = "extraDialogType"
        private const val EXTRA_LOGIN_PREFERENCE = "extraLoginPreference"
        private const val TYPE_USERNAME = 1
        private const val TYPE_PASSWORD = 2

        /**
         * title is a string resource id that onViewCreated passes to the dialog's setTitle. The
         * type (1, 2 or 3) and the new preference value go into the arguments so that they outlive
         * recreation.
         */
        @JvmStatic
        fun newInstance(title: Int, dialogType: Int, newLoginPreference: Int): ReEnterCredentialsDialog =
            ReEnterCredentialsDialog().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TITLE, title)
                    putInt(EXTRA_DIALOG_TYPE, dialogType)
                    putInt(EXTRA_LOGIN_PREFERENCE, newLoginPreference)
                }
            }
    }
}
