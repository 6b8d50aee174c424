/*
 * Turns a JSON string into a SelectLoginPreferencesPayload. The parser can be injected, and by
 * default it is the shared ParserHolder parser.
 */
package com.tormebex.login.preferences.parser

import com.tormebex.login.preferences.model.SelectLoginPreferencesPayload

import app.parser.JsonParser
import app.parser.ParserHolder

internal class LoginPreferencesDeserializer(
    private val parser: JsonParser = ParserHolder.parser
) {

    fun deserialize(payload: String): SelectLoginPreferencesPayload =
        parser.parse(payload, SelectLoginPreferencesPayload::class.java)
}
