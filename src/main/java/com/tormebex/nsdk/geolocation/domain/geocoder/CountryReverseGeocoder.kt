package com.tormebex.nsdk.geolocation.domain.geocoder

/**
 * Finds the ISO country code of a coordinate.
 */
interface CountryReverseGeocoder {
    /**
     * Null when the coordinate has no known country.
     */
    @Throws(GeocoderException::class)
    fun getFromLocation(latitude: Double, longitude: Double): String?

    fun isPresent(): Boolean
}
