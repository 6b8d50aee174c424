package device

/**
 * What the geolocation check reads from the device: its clock.
 */
class DeviceInfo {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
