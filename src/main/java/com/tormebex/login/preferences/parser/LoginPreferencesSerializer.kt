/*
 * Wraps the enabled list and the selected preference in a SetLoginPreferencesPayload, then turns
 * it into a JSON string. The parser can be injected and defaults to the shared one.
 */
package com.tormebex.login.preferences.parser

import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.preferences.model.SetLoginPreferencesPayload

import java.util.ArrayList

import app.parser.JsonParser
import app.parser.ParserHolder

internal class LoginPreferencesSerializer(
    private val parser: JsonParser = ParserHolder.parser
) {
    fun setLoginPreferencesToJSONString(enabled: ArrayList<LoginPreference>, selected: LoginPreference): String {
        val payload = SetLoginPreferencesPayload(enabled, selected)
        return parser.toJsonString(payload)
    }
}
