// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): an immutable JSON
// object of JsonValues, built with JsonMap.newBuilder().
package com.urbanairship.json

import org.json.JSONObject

class JsonMap(private val map: Map<String, JsonValue>) : Iterable<Map.Entry<String, JsonValue>> {

    /** The value under the key, or JsonValue.NULL when there is none. */
    fun opt(key: String): JsonValue = map[key] ?: JsonValue.NULL

    fun get(key: String): JsonValue? = map[key]

    fun containsKey(key: String): Boolean = map.containsKey(key)

    fun getMap(): Map<String, JsonValue> = map

    val size: Int get() = map.size

    override fun iterator(): Iterator<Map.Entry<String, JsonValue>> = map.entries.iterator()

    internal fun toJsonObject(): JSONObject = JSONObject().also { json -> map.forEach { (k, v) -> json.put(k, v.toJsonObject()) } }

    override fun toString(): String = toJsonObject().toString()

    override fun equals(other: Any?): Boolean = other is JsonMap && map == other.map

    override fun hashCode(): Int = map.hashCode()

    class Builder internal constructor() {
        private val map = LinkedHashMap<String, JsonValue>()

        /** Copies every entry of the given map; a null map adds nothing. */
        fun putAll(jsonMap: JsonMap?): Builder = apply { jsonMap?.let { map.putAll(it.map) } }

        /** Puts a wrapped value; a null value removes the key. */
        fun put(key: String, value: Any?): Builder = apply {
            if (value == null) map.remove(key) else map[key] = JsonValue.wrap(value)
        }

        fun build(): JsonMap = JsonMap(LinkedHashMap(map))
    }

    companion object {
        @JvmField
        val EMPTY = JsonMap(emptyMap())

        @JvmStatic
        fun newBuilder(): Builder = Builder()

        internal fun fromJson(json: JSONObject): JsonMap =
            JsonMap(json.keys().asSequence().associateWith { JsonValue.wrapJson(json.opt(it)) })
    }
}
