package config

import app.geoconfig.GeocodingFallback
import com.tormebex.nsdk.geolocation.config.GeoAccessType

/**
 * The geolocation gate's settings.
 *
 * @property maxAttempts location requests (and, with [retryIfNoNetwork], geocoding calls) tried
 * before giving up
 * @property requestRecheckDelay how long one location request waits before the next, in ms
 * @property geoStrategy the countries and how they are read
 * @property isCompleteBlock when set, the block screen offers no way to the website
 * @property cacheResult block at once, before a new check, when the last country found is banned
 * @property onlineGeocodingFallback the remote geocoder asked when the device geocoder has no answer
 */
data class GeoConfig(
    val maxAttempts: Int = 3,
    val requestRecheckDelay: Long = 10000L,
    val moreInfoUrl: String = "",
    val goToWebsiteUrl: String = "",
    val geoStrategy: CountryAccessList = CountryAccessList(emptyList(), GeoAccessType.WHITELIST),
    val isCompleteBlock: Boolean = false,
    val retryIfNoNetwork: Boolean = false,
    val cacheResult: Boolean = true,
    val enabled: Boolean = true,
    val onlineGeocodingFallback: GeocodingFallback? = null
) {
    val showMoreInfo: Boolean
        get() = moreInfoUrl.isNotEmpty()

    val showGoToWebsite: Boolean
        get() = !isCompleteBlock && goToWebsiteUrl.isNotEmpty()
}
