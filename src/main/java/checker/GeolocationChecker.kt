package checker

import geolocation4.GeolocationResult

/**
 * Decides from the device location whether the user's country may use the app.
 */
interface GeolocationChecker {
    /**
     * True when a check can run now: location permission granted and location services on.
     */
    fun canPerformGeoCheck(): Boolean

    /**
     * True when the app must block without waiting for a new check.
     */
    fun shouldBlock(): Boolean

    /**
     * Runs the check off the calling thread and hands the result to [callback] on that thread.
     */
    fun performGeoCheck(callback: (GeolocationResult) -> Unit)
}
