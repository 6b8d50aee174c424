/*
 * KeyValueStoresTest checks the app's key-value stores over the default SharedPreferences. A value
 * written through one store instance is read back through another. A single-key store returns its
 * stored value, returns its default after clear() or when the key holds another type, and reports
 * failure when asked to store an unsupported value.
 */
package storage

import android.preference.PreferenceManager
import app.preferences2.SharedPreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferenceStore
import storage.prefs.PersistenceHolder

@RunWith(RobolectricTestRunner::class)
class KeyValueStoresTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun keyValueStoresKeepValuesAcrossInstances() {
        // The Application sets the holder (it throws when unset).
        PersistenceHolder.persistence().store("whatsNewShownOnVersion", 42L)
        // Read back through a second persistence() call, so the value outlives the call that
        // stored it.
        assertEquals(42L, PersistenceHolder.persistence().getLong("whatsNewShownOnVersion", 0))

        SharedPreferencesStore(PreferenceManager.getDefaultSharedPreferences(app)).store("lastCountryCode", "IT")
        // A new instance over the same preferences sees the string and the key, while a never-set
        // key is reported absent.
        val other = SharedPreferencesStore(PreferenceManager.getDefaultSharedPreferences(app))
        assertEquals("IT", other.getString("lastCountryCode", ""))
        assertTrue(other.contains("lastCountryCode"))
        assertFalse(other.contains("push_notifications_enabled"))
    }

    @Test
    fun theLoginPreferenceIsKeptClearedAndFallsBackToItsDefault() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Stored through one instance and read through another built with the same key and the
        // same default, -1.
        SharedPreferenceStore(prefs, "klp", -1).store(3)
        val repository = SharedPreferenceStore(prefs, "klp", -1)
        assertEquals(3, repository.retrieveOrDefault())

        repository.clear()
        assertTrue(repository.isEmpty())
        assertEquals(-1, repository.retrieveOrDefault())

        // A value of another type under the key reads as the default.
        SharedPreferencesStore(prefs).store("klp", "three")
        assertEquals(-1, repository.retrieveOrDefault())
        // store returns a result rather than throwing; a list is expected to come back as a
        // failure.
        assertTrue(repository.store(listOf(1)).isFailure())
    }
}
