package com.tormebex.nsdk.geolocation.presenter

/**
 * The action a geolocation screen button stands for.
 */
enum class GeoStateType {
    REQUEST_GEO_PERMISSION,
    ENABLE_LOCATION,
    RETRY_LOCATION_READ,
    GO_TO_WEBSITE,
    OPEN_SETTINGS
}
