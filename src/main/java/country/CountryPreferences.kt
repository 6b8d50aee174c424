/*
 * Keeps the state of geolocation checks in a KeyValueStore, with each GeoRepository property
 * reading and writing its own key and falling back to 0, false or an empty country until something
 * is stored.
 */
package country

import app.preferences2.KeyValueStore

class CountryPreferences(private val store: KeyValueStore) : GeoRepository {

    override var lastCheckTime: Long
        get() = store.getLong("lastCheckTime", 0)
        set(value) = store.store("lastCheckTime", value)

    /**
     * An empty stored code reads back as null, and storing null writes an empty string, so null
     * and empty are one state.
     */
    override var lastKnownCountry: String?
        get() = store.getString("lastCountryCode", "").ifEmpty { null }
        set(value) = store.store("lastCountryCode", value.orEmpty())

    override var lastKnownCountryTime: Long
        get() = store.getLong("lastKnownCountryTime", 0)
        set(value) = store.store("lastKnownCountryTime", value)

    override var isPermissionPermanentlyBlocked: Boolean
        get() = store.getBoolean("isPermissionPermanentlyBlocked", false)
        set(value) = store.store("isPermissionPermanentlyBlocked", value)
}
