/*
 * Keeps one process-wide KeyValueStore over the default SharedPreferences; set must run before
 * persistence() is read.
 */
package storage.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.preferences2.KeyValueStore
import app.preferences2.SharedPreferencesStore

internal object PersistenceHolder {
    private var persistence: KeyValueStore? = null

    fun persistence(): KeyValueStore {
        // Throws NullPointerException if set has not been called yet.
        return persistence!!
    }

    fun set(context: Context) {
        // Later calls keep the first store and ignore their context.
        if (persistence == null) {
            val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            persistence = SharedPreferencesStore(sharedPreferences)
        }
    }
}
