/*
 * Turns a coordinate into a country code with the platform Geocoder and records each success or
 * failure with the analytics tracker.
 */
package com.tormebex.nsdk.geolocation.domain.geocoder

import android.location.Geocoder
import logging.Logger2
import geoanalytics.GeolocationAnalytics

internal class AndroidGeocoder(
    private val geocoder: Geocoder,
    private val tracker: GeolocationAnalytics
) : CountryReverseGeocoder {

    @Throws(GeocoderException::class)
    override fun getFromLocation(latitude: Double, longitude: Double): String? {
        return try {
            // Asks for one result; a null or empty list gives null, which is still logged and
            // tracked as a success.
            geocoder
                .getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()
                ?.countryCode
                .also {
                    Logger2.instance.d("LOCATION_DECODER", "Detected country '$it' for location: $latitude, $longitude")
                    // --- Geocoding Success ---
                    tracker.trackGeocodingSuccess()
                }
        } catch (e: Exception) {
            Logger2.instance.w("LOCATION_DECODER", "Unable to geocode location: $latitude, $longitude")
            // --- Geocoding Failure ---
            tracker.trackGeocodingFail(e)
            // Every exception is wrapped in GeocoderException, so callers handle one type.
            throw GeocoderException(e)
        }
    }

    override fun isPresent(): Boolean = Geocoder.isPresent()

    companion object {
    }
}
