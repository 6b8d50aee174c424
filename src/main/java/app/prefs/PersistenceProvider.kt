/*
 * Lazily creates one key-value store backed by the app's default SharedPreferences and hands that
 * same instance to every later caller.
 */
package app.prefs

import android.content.Context
import android.preference.PreferenceManager
import app.preferences2.KeyValueStore
import app.preferences2.SharedPreferencesStore as SharedPreferencesPersistence

object PersistenceProvider {

    private lateinit var sharedPreferencesPersistence: SharedPreferencesPersistence

    fun persistence(context: Context): KeyValueStore {
        // Only the first call's context is used; once the field is set, later contexts are
        // ignored.
        if (!::sharedPreferencesPersistence.isInitialized) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPreferencesPersistence = SharedPreferencesPersistence(prefs)
        }
        return sharedPreferencesPersistence

    }
}
