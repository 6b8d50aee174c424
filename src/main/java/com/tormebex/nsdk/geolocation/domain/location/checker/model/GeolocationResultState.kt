package com.tormebex.nsdk.geolocation.domain.location.checker.model

/**
 * The outcome of one geolocation check.
 */
enum class GeolocationResultState {
    GEOLOCATION_ALLOWED,
    BANNED,
    TIME_OUT,
    EXTRA_ACCURACY_NEEDED,
    UNABLE_TO_DETERMINE_LOCATION
}
