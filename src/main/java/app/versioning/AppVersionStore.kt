/*
 * Persists a version number as a Long in a key-value store under one fixed key; reads return 0
 * when nothing has been stored yet.
 */
package app.versioning

import app.preferences2.KeyValueStore

class AppVersionStore(private val preferences: KeyValueStore) : AppVersionStore2 {

    override fun getStoredAppVersion(): Long {
        return preferences.getLong(APP_VERSION_KEY, 0)
    }

    override fun storeAppVersion(version: Long) {
        preferences.store(APP_VERSION_KEY, version)
    }

    companion object {
        private const val APP_VERSION_KEY = "whatsNewShownOnVersion"
    }
}
