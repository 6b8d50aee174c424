/*
 * Receives attribution results from the AppsFlyer SDK and hands install conversion data and
 * app-open deep link data to the injected AttributionCallback, while both failure callbacks only
 * log their message under the class-name tag.
 */
package attribution

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

class AttributionListener (private val callback: AttributionCallback) : AppsFlyerConversionListener {

    companion object Constants {
        val TAG: String = AttributionListener::class.java.simpleName
    }

    override fun onConversionDataFail(message: String?) {
        Log.d(TAG, "Install conversion failed with message: $message")
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        // The flag may arrive as a Boolean or as text, so it is turned into a string and parsed; a
        // null map, a missing key or any text other than "true" (any case) gives false.
        val isFirstLaunch = map
            ?.get("is_first_launch")
            ?.toString()
            ?.toBoolean() ?: false
        callback.onInstallConversionDataReceived(map = map, isFirstLaunch = isFirstLaunch)
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>) {
        callback.onDeepLinkAppAttributionReceived(map = map)
    }

    override fun onAttributionFailure(message: String) {
        Log.d(TAG, "Attribution failed with message: $message")
    }
}
