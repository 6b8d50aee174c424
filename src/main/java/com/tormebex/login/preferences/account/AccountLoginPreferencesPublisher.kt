/*
 * Publishes the offered login preferences and the currently stored one, serialized to a string, on
 * TOPIC through the login publisher. A publish happens when publish() is called, when the session
 * turns LOGGED_IN, and when the watched shared-preference key changes. The last two need
 * observePreferenceChange first, and unsubscribeFromPreferenceChange undoes both registrations.
 */
package com.tormebex.login.preferences.account

import android.content.SharedPreferences
import com.tormebex.login.observable.LoginPublisher
import com.tormebex.login.preferences.LoginPreferencesPublisher
import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.preferences.parser.LoginPreferencesSerializer
import com.tormebex.session.observable.SessionObservable
import com.tormebex.session.observable.State
import preference.LoginPreferenceRepository

class AccountLoginPreferencesPublisher internal constructor(
    private val sessionObservable: SessionObservable,
    private val sharedPreferences: SharedPreferences,
    private val loginPublisher: LoginPublisher,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginPreferencesSerializer: LoginPreferencesSerializer
) : SharedPreferences.OnSharedPreferenceChangeListener, LoginPreferencesPublisher {

    /**
     * Fixed choices sent with every publish; the selected value is read separately from the
     * repository.
     */
    private val loginPreferencesArray = arrayListOf<LoginPreference>(
        LoginPreference.AUTO_LOGIN,
        LoginPreference.REMEMBER_ME,
        LoginPreference.FORGET_ME
    )

    /**
     * Kept in a field so the same instance can be handed to removeObserver; other session states
     * are ignored.
     */
    private val observer: (State) -> Unit = {
        if (it == State.LOGGED_IN) {
            publishNewPreference()
        }
    }

    override fun observePreferenceChange() {
        sessionObservable.observe(observer)
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Other keys and a null key are ignored.
        if (key == "klp") {
            publishNewPreference()
        }
    }

    private fun publishNewPreference() {
        // The repository is read on each call, so the published selection is never cached.
        loginPublisher.onNext(TOPIC, loginPreferencesSerializer.setLoginPreferencesToJSONString(loginPreferencesArray, getSelectedPreference()))
    }

    override fun publish() {
        publishNewPreference()
    }

    override fun unsubscribeFromPreferenceChange() {
        sessionObservable.removeObserver(observer)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun getSelectedPreference(): LoginPreference = toLoginPreference(loginPreferenceRepository.retrieveOrDefault())

    /**
     * Reverses toAccountLoginPreference for 0, 2 and 3; 1 and unknown values, say 7, give
     * REMEMBER_ME.
     */
    private fun toLoginPreference(value: Int) = when (value) {
        0 -> LoginPreference.AUTO_LOGIN
        2 -> LoginPreference.FORGET_ME
        3 -> LoginPreference.PIN
        else -> LoginPreference.REMEMBER_ME
    }

    companion object {
        @Deprecated(message = "This constant will be removed in the future refactor")
        const val TOPIC = "wh.common.command.login-preferences.set"
    }
}
