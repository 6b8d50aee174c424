/*
 * Gives a parser a strategy for reading SelectLoginPreferencesPayload. The strategy reads the
 * string under the "selected" field and maps it back to a preference through getForKey. It is the
 * reading side of the "selected" field that SetLoginPreferencesPayloadParser writes. Both sides
 * use key strings, so one preference looks the same in both directions.
 */
package com.tormebex.login.preferences.parser

import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.preferences.model.SelectLoginPreferencesPayload

import java.lang.reflect.Type

import app.parser.Deserializer
import app.parser.SerializedObject
import app.parser.ParseStrategy

internal object SelectLoginPreferencesPayloadParser {

    private val selectLoginPreferencesPayloadDeserializer = object : Deserializer<SelectLoginPreferencesPayload> {
        override fun deserialize(serializedObject: SerializedObject): SelectLoginPreferencesPayload {
            // The field is read by the shared KEY_SELECTED name, so renaming that constant changes
            // both directions together.
            val selectedString = serializedObject.getString(LoginPreference.KEY_SELECTED) as String
            // A key that is not known, such as a newer one, becomes NONE instead of an error.
            val selected = LoginPreference.getForKey(selectedString)
            return SelectLoginPreferencesPayload(selected)
        }
    }

    val selectLoginPreferencesPayloadStrategy: Pair<Type, List<ParseStrategy>> = (SelectLoginPreferencesPayload::class.java to
            listOf(selectLoginPreferencesPayloadDeserializer) as List<ParseStrategy>)
}
