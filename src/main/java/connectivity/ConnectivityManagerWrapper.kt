/*
 * Adapts Android's ConnectivityManager to the ConnectivityProbe interface. The connectivity query
 * reports only whether active network info exists, and callback registration and unregistration
 * are forwarded unchanged.
 */
package connectivity

import android.net.ConnectivityManager

class ConnectivityManagerWrapper(private val connectivityManager: ConnectivityManager) : ConnectivityProbe {

    override fun hasActiveNetworkInfo(): Boolean {
        return connectivityManager.activeNetworkInfo != null
    }

    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}
