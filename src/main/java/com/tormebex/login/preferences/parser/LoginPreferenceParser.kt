/*
 * Supplies a type-to-strategy pair that a parser can use to write a LoginPreference. The value is
 * written as its key string, not as its enum name. Only a serializer is given, so this pair covers
 * writing and not reading.
 */
package com.tormebex.login.preferences.parser

import com.tormebex.login.preferences.model.LoginPreference

import java.lang.reflect.Type

import app.parser.ObjectSerializer
import app.parser.SerializedObject
import app.parser.ParseStrategy

internal object LoginPreferenceParser {

    private val loginPreferencesPayloadSerializer =
        object : ObjectSerializer<LoginPreference> {
            override fun serialize(
                src: LoginPreference,
                serializedObject: SerializedObject
            ): SerializedObject = serializedObject.apply {
                // Writes a bare string, so REMEMBER_ME becomes "UHA.LP.2" instead of a nested
                // object.
                asString(src.key)
            }
        }

    val loginPreferencesPayloadStrategy: Pair<Type, List<ParseStrategy>> = (LoginPreference::class.java to
            listOf(loginPreferencesPayloadSerializer) as List<ParseStrategy>)
}
