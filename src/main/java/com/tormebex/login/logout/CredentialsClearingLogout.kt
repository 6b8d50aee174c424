/*
 * Asks the preference handler to switch to FORGET_ME and runs the wrapped logout only when the
 * handler reports a change to the value 2.
 */
package com.tormebex.login.logout

import com.tormebex.login.preferences.OnLoginPreferenceChangeHandler
import com.tormebex.login.preferences.model.LoginPreference
import loginpreference.LoginPreferenceChangeListener

internal class CredentialsClearingLogout(
    private val logout: () -> Unit,
    private val onLoginPreferenceChangeHandler: OnLoginPreferenceChangeHandler
) : () -> Unit {

    override fun invoke() {
        // The listener is set before the change is requested, so the callback caused by that
        // request reaches it. Any other reported value leaves the logout unrun.
        onLoginPreferenceChangeHandler.setOnPreferenceChangeListener(object : LoginPreferenceChangeListener {
            override fun onPreferenceChangedTo(newLoginPreference: Int) {
                if (newLoginPreference == 2) logout()
            }
        })

        onLoginPreferenceChangeHandler.onLoginPreferenceChanged(LoginPreference.FORGET_ME)
    }
}
