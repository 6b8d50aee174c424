/*
 * Creates one key-value store over the default shared preferences on the first call and returns
 * that same store on every later call. Contexts passed after the first call are not used.
 */
package persistence

import android.content.Context
import android.preference.PreferenceManager
import app.preferences2.KeyValueStore
import app.preferences2.SharedPreferencesStore as SharedPreferencesPersistence

object PersistenceProvider {

    private var sharedPreferencesPersistence: SharedPreferencesPersistence? = null

    fun persistence(context: Context): KeyValueStore {
        if (sharedPreferencesPersistence == null) {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPreferencesPersistence = SharedPreferencesPersistence(defaultSharedPreferences)
        }

        // Never null here, because the branch above assigns the field whenever it was null.
        return sharedPreferencesPersistence!!
    }
}
