/*
 * Checked exception that wraps the underlying failure of a reverse-geocoding lookup.
 */
package com.tormebex.nsdk.geolocation.domain.geocoder

class GeocoderException(cause: Throwable) : Exception(cause)
