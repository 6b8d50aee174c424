/*
 * Holds a geocoding reply's country code and status, both nullable and mutable.
 */
package app.geocoding

data class GeocodingResponse(
        var countryCode: String? = null,
        var status: String? = null)
