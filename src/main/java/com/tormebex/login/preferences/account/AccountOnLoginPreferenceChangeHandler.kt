/*
 * Connects account login-preference changes to a LoginPreferencePresenter and the shared
 * publisher, and shows the dialogs the presenter asks for. Constructing it starts the publisher's
 * change observation and builds the presenter with this object as its view. Dialogs get the
 * internal listener. When one reports a change, that listener updates the presenter, republishes,
 * notifies the optional external listener, then detaches every tracked dialog by swapping in
 * NoOpListener. cleanListeners performs the same detach on demand.
 */
package com.tormebex.login.preferences.account

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginPreferenceSupportedCheckerInjector
import com.tormebex.login.preferences.LoginPreferenceListenerCleaner
import com.tormebex.login.preferences.LoginPreferencesPublisher
import com.tormebex.login.preferences.OnLoginPreferenceChangeHandler
import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.view.ReEnterCredentialsDialog
import analytics3.AccountConfigurator
import who.whsportsbookitaly.R
import login3.LoginPreferencePresenter
import loginpreference.LoginPreferenceChangeListener
import loginpreference.LoginPreferenceConfirmationDialog

class AccountOnLoginPreferenceChangeHandler(
    private val supportFragmentManager: FragmentManager,
    private val loginPreferencesPublisher: LoginPreferencesPublisher
) : OnLoginPreferenceChangeHandler, AccountLoginPreferenceWrapper, LoginPreferenceListenerCleaner {

    /**
     * Null until setOnPreferenceChangeListener is called. It is notified only for changes reported
     * by a dialog, not via onPreferenceChangedTo or onLoginPreferenceChanged.
     */
    private var externalLoginPreferenceChangeListener: LoginPreferenceChangeListener? = null
    /**
     * Only the latest dialog of each kind is tracked; showing another replaces the reference
     * without detaching the earlier one.
     */
    private var confirmationDialogFragment: LoginPreferenceConfirmationDialog? = null
    private var reEnterCredentialsDialog: ReEnterCredentialsDialog? = null
    /**
     * The external listener hears of the change after the presenter and publisher. Dialogs are
     * detached last, so a repeat callback from the same dialog reaches NoOpListener.
     */
    private val loginPreferenceChangeListener = object : LoginPreferenceChangeListener {
        override fun onPreferenceChangedTo(newLoginPreference: Int) {
            loginPreferencesPresenter.onLoginPreferenceChanged(newLoginPreference)
            loginPreferencesPublisher.publish()
            externalLoginPreferenceChangeListener?.onPreferenceChangedTo(newLoginPreference)
            removePreferenceChangedListeners()
        }
    }
    private val loginPreferencesPresenter: LoginPreferencePresenter

    init {
        loginPreferencesPublisher.observePreferenceChange()
        loginPreferencesPresenter = LoginPreferencePresenter(
            this,
            LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
            LoginPreferenceSupportedCheckerInjector.loginPreferenceSupportedChecker(),
            AccountConfigurator.accountConfiguration().loginPreferences
        )
    }
    /**
     * Converts the enum to the account Int code first, e.g. PIN becomes 3.
     */
    override fun onLoginPreferenceChanged(loginPreference: LoginPreference) =
        loginPreferencesPresenter.onLoginPreferenceChanged(loginPreference.toAccountLoginPreference())

    override fun cleanListeners() {
        removePreferenceChangedListeners()
    }

    /**
     * Swapping in NoOpListener, rather than leaving the old listener, makes any later dialog
     * callback do nothing; the fields are then cleared.
     */
    private fun removePreferenceChangedListeners() {
        confirmationDialogFragment?.setPreferenceChangedListener(NoOpListener)
        confirmationDialogFragment = null

        reEnterCredentialsDialog?.setPreferenceChangedListener(NoOpListener)
        reEnterCredentialsDialog = null
    }

    /**
     * Unlike the dialog listener, this path neither notifies the external listener nor detaches
     * dialogs.
     */
    override fun onPreferenceChangedTo(newLoginPreference: Int) {
        loginPreferencesPresenter.onLoginPreferenceChanged(newLoginPreference)
        loginPreferencesPublisher.publish()
    }

    override fun setOnPreferenceChangeListener(loginPreferenceChangedListener: LoginPreferenceChangeListener) {
        externalLoginPreferenceChangeListener = loginPreferenceChangedListener
    }

    override fun showConfirmationDialog(dialogTitle: Int, dialogBody: Int, loginPreference: Int) {
        val dialog = LoginPreferenceConfirmationDialog.newInstance(dialogTitle, dialogBody, loginPreference)
        dialog.setPreferenceChangedListener(loginPreferenceChangeListener)
        dialog.show(supportFragmentManager, TAG_LOGIN_PREFERENCE_CONFIRMATION_DIALOG)
        confirmationDialogFragment = dialog
    }

    override fun showReEnterCredentialsDialog(newLoginPreference: Int) {
        // The second argument selects the dialog variant: 3 credentials, 2 password, 1 username.
        showReEnterDialogFor(R.string.account_dialog_title_credentials, 3, newLoginPreference)
    }

    override fun showReEnterPasswordDialog(newLoginPreference: Int) {
        showReEnterDialogFor(R.string.account_dialog_title_password, 2, newLoginPreference)
    }

    override fun showReEnterUsernameDialog() {
        // No target preference is supplied here, so 1 is passed, the code toAccountLoginPreference
        // gives REMEMBER_ME.
        showReEnterDialogFor(R.string.account_dialog_title_username, 1, 1)
    }

    private fun showReEnterDialogFor(title: Int, dialogType: Int, newLoginPreference: Int) {
        val dialog = ReEnterCredentialsDialog.newInstance(title, dialogType, newLoginPreference)
        dialog.setPreferenceChangedListener(loginPreferenceChangeListener)
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        // Both dialog kinds share this one fragment tag.
        dialog.show(supportFragmentManager, TAG_LOGIN_PREFERENCE_CONFIRMATION_DIALOG)
        reEnterCredentialsDialog = dialog
    }

    /**
     * NoOp Listener used to remove listeners without using nullability
     */
    object NoOpListener : LoginPreferenceChangeListener {
        override fun onPreferenceChangedTo(newLoginPreference: Int) {
            // NoOp
        }
    }

    companion object {
        @Deprecated(message = "This constant will be removed in the future")
        const val TAG_LOGIN_PREFERENCE_CONFIRMATION_DIALOG = "LPCD"
    }
}
