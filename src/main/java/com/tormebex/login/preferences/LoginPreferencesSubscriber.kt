/*
 * Works as a topic callback: each payload string is deserialized into a
 * SelectLoginPreferencesPayload, and its selected preference goes to a change handler. The public
 * constructor builds that handler from the login subject, fragment manager and session observable,
 * and creates a new deserializer. The internal constructor takes both directly.
 */
package com.tormebex.login.preferences

import androidx.fragment.app.FragmentManager
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.preferences.factory.onLoginPreferenceChangeHandler
import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.preferences.model.SelectLoginPreferencesPayload
import com.tormebex.login.preferences.parser.LoginPreferencesDeserializer
import com.tormebex.session.observable.SessionObservable

class LoginPreferencesSubscriber internal constructor(
    private val onLoginPreferenceChangeHandler: OnLoginPreferenceChangeHandler,
    private val loginPreferencesDeserializer: LoginPreferencesDeserializer,
    private val isAutoLoginEnabled: Boolean
) : (String, Map<String, String>) -> Unit {

    /**
     * isAutoLoginEnabled defaults to true, so AUTO_LOGIN selections reach the handler unless the
     * caller passes false.
     */
    constructor(
        supportFragmentManager: FragmentManager,
        sessionObservable: SessionObservable,
        loginSubject: LoginSubject,
        isAutoLoginEnabled: Boolean = true
    ) : this(
        onLoginPreferenceChangeHandler(loginSubject, supportFragmentManager, sessionObservable),
        LoginPreferencesDeserializer(),
        isAutoLoginEnabled
    )

    companion object {
        const val TOPIC = "wh.common.event.login-preferences.selected"
    }

    override operator fun invoke(payload: String, headers: Map<String, String>) {
        val preferencesPayload: SelectLoginPreferencesPayload = loginPreferencesDeserializer.deserialize(payload)
        // With auto-login disabled, an AUTO_LOGIN selection is dropped before it reaches the
        // handler. Every other selection passes through, and all selections pass when auto-login
        // is enabled.
        if (!isAutoLoginEnabled && preferencesPayload.selected == LoginPreference.AUTO_LOGIN) return
        onLoginPreferenceChangeHandler.onLoginPreferenceChanged(preferencesPayload.selected)
    }

}
