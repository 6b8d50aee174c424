package attribution

/**
 * Told the install conversion data (and whether this is the first launch) and the deep-link
 * attribution that AppsFlyer reports.
 */
interface AttributionCallback {
    fun onInstallConversionDataReceived(map: Map<String, Any>?, isFirstLaunch: Boolean)

    fun onDeepLinkAppAttributionReceived(map: Map<String, String>)
}
