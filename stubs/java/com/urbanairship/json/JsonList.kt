// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): an immutable JSON
// array of JsonValues.
package com.urbanairship.json

import org.json.JSONArray

class JsonList(private val list: List<JsonValue>) : Iterable<JsonValue> {

    fun get(index: Int): JsonValue = list[index]

    val size: Int get() = list.size

    override fun iterator(): Iterator<JsonValue> = list.iterator()

    internal fun toJsonArray(): JSONArray = JSONArray(list.map { it.toJsonObject() })

    override fun toString(): String = toJsonArray().toString()

    companion object {
        internal fun fromJson(json: JSONArray): JsonList = JsonList((0 until json.length()).map { JsonValue.wrapJson(json.opt(it)) })
    }
}
