package analytics

import geoanalytics.GeolocationAnalytics

/**
 * The geolocation tracker for the whole app; it tracks nothing until GeoChecker sets one.
 */
object GeolocationAnalyticsHolder {
    var analytics: GeolocationAnalytics = GeolocationAnalytics()
}
