/*
 * Pairs the enabled preferences with the selected one for JSON output.
 */
package com.tormebex.login.preferences.model

import java.util.ArrayList

internal data class SetLoginPreferencesPayload(
    val enabled: ArrayList<LoginPreference>,
    val selected: LoginPreference
)
