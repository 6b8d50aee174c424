package geoanalytics

/**
 * Tracks the geolocation gate. The base tracks nothing, so it serves as the tracker until one is set.
 */
open class GeolocationAnalytics {
    open fun trackGeocodingSuccess() = Unit
    open fun trackGeocodingFail(error: Exception) = Unit
    open fun trackGeocodingBanned(countryCode: String?) = Unit
    open fun trackGeocodingTimedOut(className: String) = Unit
    open fun trackGeocodingUnknownState() = Unit
    open fun trackGeolocationUnableToDetermineState() = Unit
    open fun trackGeolocationBannedCountryState() = Unit
    open fun trackGeolocationDisabledLocationState() = Unit
    open fun trackGeolocationMoreInfo() = Unit
    open fun trackGeolocationOpenBrowser() = Unit
    open fun trackGeolocationOpenSettings() = Unit
    open fun trackGeolocationRetry() = Unit
    open fun trackGeolocationWelcomePageState() = Unit
    open fun trackGrantPermissionClick() = Unit
    open fun trackHighAccuracyDialog(enable: Boolean) = Unit
}
