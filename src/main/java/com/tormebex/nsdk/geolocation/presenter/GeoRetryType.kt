package com.tormebex.nsdk.geolocation.presenter

/**
 * Why the screen offers a retry.
 */
enum class GeoRetryType {
    HIGH_ACCURACY_CANCELED,
    UNABLE_TO_DETERMINE_LOCATION
}
