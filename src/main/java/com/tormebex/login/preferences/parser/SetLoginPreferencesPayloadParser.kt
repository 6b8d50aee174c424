/*
 * Gives a parser a strategy for writing SetLoginPreferencesPayload. It puts the enabled list under
 * "enabled" and the selected preference's key string under "selected". Those field names come from
 * LoginPreference constants, which SelectLoginPreferencesPayloadParser also uses for reading. Only
 * a serializer is given, so this payload is written and never read back here.
 */
package com.tormebex.login.preferences.parser

import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.preferences.model.SetLoginPreferencesPayload

import java.lang.reflect.Type

import app.parser.ObjectSerializer
import app.parser.SerializedObject
import app.parser.ParseStrategy

internal object SetLoginPreferencesPayloadParser {

    private val setLoginPreferencesPayloadSerializer =
        object : ObjectSerializer<SetLoginPreferencesPayload> {
            override fun serialize(
                src: SetLoginPreferencesPayload,
                serializedObject: SerializedObject
            ): SerializedObject = serializedObject.apply {
                // Hands the list over as it is; how each element is written depends on the
                // strategies the parser has for LoginPreference.
                putArrayList(LoginPreference.KEY_ENABLED, src.enabled)
                // Writes the key, not the enum name, so that getForKey on the reading side can map
                // it back.
                putString(LoginPreference.KEY_SELECTED, src.selected.key)
            }
        }

    val setLoginPreferencesPayloadStrategy: Pair<Type, List<ParseStrategy>> = (SetLoginPreferencesPayload::class.java to
            listOf(setLoginPreferencesPayloadSerializer) as List<ParseStrategy>)
}
