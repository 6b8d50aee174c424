package location

/**
 * A source of the device's location.
 */
interface LocationProvider {
    fun getLastKnownLocation(): LatLong?

    /**
     * Asks for one fresh fix; the answer comes to [listener] on the main thread.
     */
    fun requestCurrentLocation(listener: LocationResultListener)
}
