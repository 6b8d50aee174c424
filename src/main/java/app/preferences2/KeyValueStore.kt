package app.preferences2

/**
 * Typed values kept under string keys; SharedPreferencesStore keeps them in SharedPreferences.
 */
interface KeyValueStore {

    fun contains(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    fun getString(key: String, defaultValue: String): String

    fun store(key: String, value: String)

    fun store(key: String, value: Int)

    fun store(key: String, value: Long)

    fun store(key: String, value: Boolean)
}
