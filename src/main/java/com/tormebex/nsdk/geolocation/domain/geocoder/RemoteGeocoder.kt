package com.tormebex.nsdk.geolocation.domain.geocoder

import logging.Logger2
import app.geocode2.Geocoder2
import geoanalytics.GeolocationAnalytics
import java.io.IOException

// Constructor injects the remote geocoding API
internal class RemoteGeocoder(
    private val api: Geocoder2,
    private val tracker: GeolocationAnalytics
) : CountryReverseGeocoder {

    @Throws(GeocoderException::class)
    override fun getFromLocation(latitude: Double, longitude: Double): String? {
        // A status other than "OK" is tracked as a failure carrying the status text and returns
        // null without throwing.
        return try {
            val response = api.geocode(latitude, longitude) // Use the injected service

            // Check the status reported by the API
            if (response.status == "OK") {
                //CountryCode result
                val countryCode = response.countryCode
                Logger2.instance.d(
                    "LOCATION_DECODER",
                    "Detected country '$countryCode' for location: $latitude, $longitude"
                )
                // --- Track API Success ---
                tracker.trackGeocodingSuccess()

                //return
                countryCode
            } else {
                // --- Track API Failure (Logical Error) ---
                tracker.trackGeocodingFail(Exception(response.status))

                //return 'null'
                null
            }
        } catch (e: IOException) { // Catch specific API call errors
            // Only IOException is wrapped; other exceptions pass through untracked.
            Logger2.instance.w("LOCATION_DECODER", "Unable to geocode location: $latitude, $longitude")
            // --- Track Network/API Failure ---
            tracker.trackGeocodingFail(e)
            throw GeocoderException(e)
        }
    }

    /**
     * Always reports available, so callers never skip it for absence.
     */
    override fun isPresent(): Boolean = true
}
