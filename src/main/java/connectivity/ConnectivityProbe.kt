/*
 * Puts the three ConnectivityManager calls behind an interface, so monitors can work with any
 * implementation of it.
 */
package connectivity

import android.net.ConnectivityManager

/**
 * The ConnectivityManager calls the monitors make.
 */
interface ConnectivityProbe {
    fun hasActiveNetworkInfo(): Boolean
    fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback)
    fun unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback)
}
