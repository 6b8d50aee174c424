package com.tormebex.nsdk.geolocation.domain.geocoder

/**
 * Asks [geocoder] first and [fallback] when the first is absent, fails or has no answer. The first
 * one's failure is rethrown only when the fallback has no answer either.
 */
class CompositeCountryReverseGeocoder(
    private val geocoder: CountryReverseGeocoder,
    private val fallback: CountryReverseGeocoder
) : CountryReverseGeocoder {

    @Throws(GeocoderException::class)
    override fun getFromLocation(latitude: Double, longitude: Double): String? {
        var failure: GeocoderException? = null
        if (geocoder.isPresent()) {
            try {
                geocoder.getFromLocation(latitude, longitude)?.let { return it }
            } catch (e: GeocoderException) {
                failure = e
            }
        }
        val countryCode = if (fallback.isPresent()) fallback.getFromLocation(latitude, longitude) else null
        if (countryCode == null && failure != null) {
            throw failure
        }
        return countryCode
    }

    override fun isPresent(): Boolean = geocoder.isPresent() || fallback.isPresent()
}
