// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): an immutable JSON
// value. Parsing and printing are handed on to org.json; the value is an org.json JSONObject or
// JSONArray, a String, Number or Boolean, or null.
package com.urbanairship.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class JsonValue private constructor(val value: Any?) {

    val isNull: Boolean get() = value == null

    /** The text when the value is a string, otherwise null. */
    val string: String? get() = value as? String

    /** The value as a map when it is a JSON object, otherwise an empty map. */
    fun optMap(): JsonMap = (value as? JSONObject)?.let { JsonMap.fromJson(it) } ?: JsonMap.EMPTY

    internal fun toJsonObject(): Any = value ?: JSONObject.NULL

    override fun toString(): String = when (value) {
        null -> "null"
        is String -> JSONObject.quote(value)
        else -> value.toString()
    }

    override fun equals(other: Any?): Boolean = other is JsonValue && toString() == other.toString()

    override fun hashCode(): Int = toString().hashCode()

    companion object {
        @JvmField
        val NULL = JsonValue(null)

        @JvmStatic
        @Throws(JsonException::class)
        fun parseString(json: String?): JsonValue {
            if (json.isNullOrEmpty()) return NULL
            return try {
                wrapJson(JSONTokener(json).nextValue())
            } catch (e: JSONException) {
                throw JsonException("Unable to parse string", e)
            }
        }

        /** Wraps a String, Number, Boolean, JsonMap, JsonValue, Map or Collection. */
        @JvmStatic
        fun wrap(value: Any?): JsonValue = when (value) {
            null, JSONObject.NULL -> NULL
            is JsonValue -> value
            is JsonMap -> JsonValue(value.toJsonObject())
            is String, is Boolean -> JsonValue(value)
            is Number -> JsonValue(value)
            is Map<*, *> -> JsonValue(JSONObject(value.entries.associate { it.key.toString() to wrap(it.value).toJsonObject() }))
            is Collection<*> -> JsonValue(JSONArray(value.map { wrap(it).toJsonObject() }))
            else -> JsonValue(value.toString())
        }

        internal fun wrapJson(value: Any?): JsonValue = when (value) {
            null, JSONObject.NULL -> NULL
            is JSONObject, is JSONArray, is String, is Boolean, is Number -> JsonValue(value)
            else -> JsonValue(value.toString())
        }
    }
}
