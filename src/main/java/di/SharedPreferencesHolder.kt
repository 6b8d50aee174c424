/*
 * Holds the app's default SharedPreferences; init must run before any read, or the lateinit access
 * throws.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object SharedPreferencesHolder {

    lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context): Unit {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
