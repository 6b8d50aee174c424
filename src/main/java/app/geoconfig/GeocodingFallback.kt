package app.geoconfig

/**
 * Where the online geocoder is asked: [baseUrl] + [endpoint], in which the two placeholders are
 * replaced by the coordinates.
 */
data class GeocodingFallback(
    val baseUrl: String,
    val endpoint: String,
    val latitudePlaceHolder: String,
    val longitudePlaceHolder: String
)
