package location2

import location.LocationProvider

/**
 * A location provider set here replaces the one the geolocation checker would build.
 */
object LocationProviderRegistry {
    var locationProvider: LocationProvider? = null
}
