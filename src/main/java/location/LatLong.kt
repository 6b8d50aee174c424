/*
 * Immutable latitude and longitude pair with value-based equality and copying.
 */
package location

data class LatLong(val latitude: Double, val longitude: Double)
