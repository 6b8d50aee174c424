/*
 * Receives selected login preferences and accepts a change listener; LoginPreferencesSubscriber
 * calls onLoginPreferenceChanged for each selection it lets through.
 */
package com.tormebex.login.preferences

import com.tormebex.login.preferences.model.LoginPreference
import loginpreference.LoginPreferenceChangeListener

interface OnLoginPreferenceChangeHandler {
    fun onLoginPreferenceChanged(loginPreference: LoginPreference)
    fun setOnPreferenceChangeListener(loginPreferenceChangedListener: LoginPreferenceChangeListener)
}
