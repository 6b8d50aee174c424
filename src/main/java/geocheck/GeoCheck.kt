package geocheck

/**
 * The app's country gate as a screen uses it.
 */
interface GeoCheck {
    /**
     * Answers true when the user may go on, false when the block screen must show.
     */
    fun checkLocation(geolocationCallback: (Boolean) -> Unit)

    /**
     * Reads the block screen's activity result.
     */
    fun onResult(requestCode: Int, resultCode: Int, geolocationCallback: (Boolean) -> Unit)
}
