/*
 * Pairs a geolocation result state with the response it produced.
 */
package geolocation4

import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResultState

data class GeolocationResult(val state: GeolocationResultState, val response: GeolocationResponse)
