package config

/**
 * The app-wide geolocation config, set up by GeoChecker.
 */
object GeoConfigs {
    var config: GeoConfig = GeoConfig()
}
