/*
 * Holds the one preference chosen, as read from a JSON payload.
 */
package com.tormebex.login.preferences.model

internal data class SelectLoginPreferencesPayload(
    val selected: LoginPreference
)
