package com.tormebex.login.preferences.account

import login3.LoginPreferenceView
import loginpreference.LoginPreferenceChangeListener

/**
 * Combines the login preference view with the change listener; the list and PIN callbacks do nothing by default.
 */
interface AccountLoginPreferenceWrapper : LoginPreferenceView, LoginPreferenceChangeListener {
    override fun checkPreference(index: Int, preference: Int) {}
    override fun hidePreferences(preferenceIndexes: List<Int>) {}
    override fun initializePreferences(loginPreferences: List<Int>) {}
    /**
     * These members have no default body, so every implementer must supply the change handling and
     * the confirmation and re-enter dialogs.
     */
    override fun onPreferenceChangedTo(newLoginPreference: Int)
    override fun showConfirmationDialog(dialogTitle: Int, dialogBody: Int, loginPreference: Int)
    override fun showPinSetupFlow() {}
    override fun showReEnterCredentialsDialog(newLoginPreference: Int)
    override fun showReEnterPasswordDialog(newLoginPreference: Int)
    override fun showReEnterUsernameDialog()
}
