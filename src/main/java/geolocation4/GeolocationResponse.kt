/*
 * Carries a country code, an error, or neither; both default to null.
 */
package geolocation4

data class GeolocationResponse(val countryCode: String? = null, val error: Exception? = null)
