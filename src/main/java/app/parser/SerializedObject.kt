package app.parser

import java.lang.reflect.Type

/**
 * A serialized value the parse strategies read and write: an object with typed members, or a
 * single primitive set through the as* calls. Getters return null for a missing or null member.
 */
interface SerializedObject {

    val isObject: Boolean
    val isPrimitive: Boolean

    fun <T> putArrayList(key: String, value: ArrayList<T>)
    fun putBoolean(key: String, value: Boolean)
    fun putDouble(key: String, value: Double)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putSerializedObject(key: String, value: Any)
    fun putString(key: String, value: String)

    fun <T> getArrayList(key: String, type: Type): ArrayList<T>?
    fun getBoolean(key: String): Boolean?
    fun getDouble(key: String): Double?
    fun getFloat(key: String): Float?
    fun getInt(key: String): Int?
    fun getLong(key: String): Long?
    fun getSerializedObject(key: String): SerializedObject?
    fun getString(key: String): String?
    fun <T> getStringMap(key: String, type: Type): Map<String, T>?

    fun asBoolean(value: Boolean)
    fun asDouble(value: Double)
    fun asFloat(value: Float)
    fun asInt(value: Int)
    fun asLong(value: Long)
    fun asString(value: String)
}
