package location.availability

interface AvailabilityChecker {
    /**
     * True when the device's location services are on.
     */
    fun isAvailable(): Boolean
}
