package checker

import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResultState
import geolocation4.GeolocationResponse
import geolocation4.GeolocationResult

/**
 * The checker when the geo check is switched off or no countries are configured: every check
 * passes.
 */
class NoGeolocationChecker private constructor() : GeolocationChecker {

    override fun canPerformGeoCheck() = true

    override fun shouldBlock() = false

    override fun performGeoCheck(callback: (GeolocationResult) -> Unit) {
        callback(GeolocationResult(GeolocationResultState.GEOLOCATION_ALLOWED, GeolocationResponse()))
    }

    companion object {
        @JvmField
        val instance = NoGeolocationChecker()
    }
}
