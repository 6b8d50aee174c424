/*
 * Listener that ignores every login-preference change; NO_OP_INSTANCE lazily creates one shared
 * instance for callers that need no reaction.
 */
package com.tormebex.account.view

import loginpreference.LoginPreferenceChangeListener

class NoOpLoginPreferenceChangedListener : LoginPreferenceChangeListener {
    override fun onPreferenceChangedTo(loginPreference: Int) {
        // no-op
    }

    companion object {
        val NO_OP_INSTANCE: LoginPreferenceChangeListener by lazy {
            NoOpLoginPreferenceChangedListener()
        }
    }
}
