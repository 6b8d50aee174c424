package geofallback

import com.tormebex.nsdk.geolocation.domain.geocoder.CountryReverseGeocoder

/**
 * The fallback when no online geocoder is configured: absent, with no answer.
 */
class NoOpCountryReverseGeocoder : CountryReverseGeocoder {
    override fun getFromLocation(latitude: Double, longitude: Double): String? = null
    override fun isPresent(): Boolean = false
}
