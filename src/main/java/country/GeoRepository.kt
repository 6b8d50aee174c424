package country

/**
 * What the geolocation check keeps between runs.
 */
interface GeoRepository {
    var lastCheckTime: Long
    var lastKnownCountry: String?
    var lastKnownCountryTime: Long
    var isPermissionPermanentlyBlocked: Boolean
}
