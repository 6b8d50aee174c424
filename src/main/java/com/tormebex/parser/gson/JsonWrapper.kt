/*
 * Wraps a Gson JsonElement as a SerializedObject so callers can build and read JSON by key. The
 * put methods add members to the wrapped element, treating it as an object. The get methods read
 * members back through getMember, which returns null for absent keys and JSON nulls. The as
 * methods replace the whole element with a primitive, after which key-based calls fail because
 * asJsonObject throws on a non-object.
 */
package com.tormebex.parser.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import app.parser.SerializedObject
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import java.util.HashMap

@Instrumented
class JsonWrapper(private val gson: Gson, private var json: JsonElement = JsonObject()): SerializedObject {
    val getJson: JsonElement
        get() = json
    override val isObject: Boolean
        get() = json is JsonObject
    override val isPrimitive: Boolean
        get() = json is JsonPrimitive

    override fun <T> putArrayList(key: String, value: ArrayList<T>) {
        val array = JsonArray()
        for (item in value) {
            // Each item is converted on its own, and a null result is stored as JsonNull so list
            // positions stay in order.
            val element: JsonElement? = gson.toJsonTree(item)
            array.add(element ?: JsonNull.INSTANCE)
        }
        json.asJsonObject.add(key, array)
    }

    override fun putBoolean(key: String, value: Boolean) {
        val obj = json.asJsonObject
        obj.addProperty(key, value)
    }

    override fun putDouble(key: String, value: Double) {
        val obj = json.asJsonObject
        obj.addProperty(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        val obj = json.asJsonObject
        obj.addProperty(key, value)
    }

    override fun putInt(key: String, value: Int) {
        val obj = json.asJsonObject
        obj.addProperty(key, value)
    }

    override fun putLong(key: String, value: Long) {
        val obj = json.asJsonObject
        obj.addProperty(key, value)
    }

    override fun putSerializedObject(key: String, value: Any) {
        val obj = json.asJsonObject
        val element: JsonElement? = gson.toJsonTree(value)
        obj.add(key, element ?: JsonNull.INSTANCE)
    }

    override fun putString(key: String, value: String) {
        val obj = json.asJsonObject
        obj.addProperty(key, value)
    }

    override fun <T> getArrayList(key: String, type: Type): ArrayList<T>? {
        // If the member is not a JSON array, asJsonArray throws. Every element is decoded with the
        // same type, so [1,2] with Integer gives a list of 1 and 2.
        return getMember(key) { it.asJsonArray }
            ?.map { gson.fromJson<T>(it, type) }
            ?.let { ArrayList(it) }
    }

    override fun getBoolean(key: String): Boolean? {
        return getMember(key) { it.asBoolean }
    }

    override fun getDouble(key: String): Double? {
        return getMember(key) { it.asDouble }
    }

    override fun getFloat(key: String): Float? {
        return getMember(key) { it.asFloat }
    }

    override fun getInt(key: String): Int? {
        return getMember(key) { it.asInt }
    }

    override fun getLong(key: String): Long? {
        return getMember(key) { it.asLong }
    }

    override fun getSerializedObject(key: String): SerializedObject? {
        // Nested members come back as new wrappers that share this Gson instance.
        return getMember(key) { JsonWrapper(gson, it) }
    }

    override fun getString(key: String): String? {
        return getMember(key) { it.asString }
    }

    override fun <T> getStringMap(key: String, type: Type): Map<String, T>? {
        return getMember(key) {
            val map = it.asJsonObject
            // HashMap<String, type>
            val canonicalType: Type = TypeToken.getParameterized(HashMap::class.java, String::class.java, type).type

            gson.fromJson<HashMap<String, T>>(map, canonicalType)
        }
    }

    override fun asBoolean(value: Boolean) {
        // This replaces any members added earlier, and later put or get calls on this wrapper will
        // throw.
        json = JsonPrimitive(value)
    }

    override fun asDouble(value: Double) {
        json = JsonPrimitive(value)
    }

    override fun asFloat(value: Float) {
        json = JsonPrimitive(value)
    }

    override fun asInt(value: Int) {
        json = JsonPrimitive(value)
    }

    override fun asLong(value: Long) {
        json = JsonPrimitive(value)
    }

    override fun asString(value: String) {
        json = JsonPrimitive(value)
    }

    private fun <T> getMember(key: String, transform: (JsonElement) -> T): T? {
        val json = this.json.asJsonObject
        return when {
            // An explicit JSON null counts the same as a missing key. Errors from transform, such
            // as asInt on a non-numeric string, are not caught.
            json.has(key) && json.get(key) !is JsonNull -> transform(json.get(key))
            else -> null
        }
    }
}
