/*
 * Implements KeyValueStore on an Android SharedPreferences instance. Each getter returns the
 * stored value or the supplied default. Each store call opens an editor, writes one key and
 * applies it.
 */
package app.preferences2

import android.content.SharedPreferences

class SharedPreferencesStore(val preferences : SharedPreferences) : KeyValueStore {

    override fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * A key stored with a different type makes SharedPreferences throw ClassCastException instead
     * of returning the default.
     */
    override fun getBoolean(key: String, defaultValue : Boolean) : Boolean{
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue : Int) : Int{
        return preferences.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue : Long) : Long{
        return preferences.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        // A null from the platform call falls back to the default, so the result is never null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    override fun store(key: String, value : String){
        val propertyEditor = preferences.edit()
        propertyEditor.putString(key, value)
        // apply updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        propertyEditor.apply()
    }

    override fun store(key: String, value : Int){
        val propertyEditor = preferences.edit()
        propertyEditor.putInt(key, value)
        propertyEditor.apply()
    }

    override fun store(key: String, value : Long){
        val propertyEditor = preferences.edit()
        propertyEditor.putLong(key, value).apply()
    }

    override fun store(key: String, value : Boolean){
        val propertyEditor = preferences.edit()
        propertyEditor.putBoolean(key, value)
        propertyEditor.apply()
    }

}
