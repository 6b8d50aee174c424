package location

interface LocationResultListener {
    /**
     * Null when the request ended without a location.
     */
    fun onNewLocation(location: LatLong?)

    fun onLocationFailure(exception: Exception)
}
