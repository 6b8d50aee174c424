/*
 * Reports connectivity changes through ConnectivityManager's default network callback. register
 * stores the listener and registers this callback with the probe. The system's onAvailable and
 * onLost calls are then forwarded to the listener without the network argument. unregister swaps
 * in a no-op listener before unregistering. isConnected queries the probe directly instead of
 * tracking callbacks.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import noop.NoOpFactory

class NetworkCallbackListener(
    private val connectivityManager: ConnectivityProbe
) : ConnectivityManager.NetworkCallback(), ConnectivityMonitor {

    private var connectivityListener: ConnectivityMonitor.ConnectivityListener =
        NoOpFactory.noOpOf(ConnectivityMonitor.ConnectivityListener::class.java)

    override fun isConnected() = connectivityManager.hasActiveNetworkInfo()

    override fun onAvailable(network: Network?) {
        connectivityListener.onAvailable()
    }

    override fun onLost(network: Network?) {
        connectivityListener.onLost()
    }

    override fun register(connectivityListener: ConnectivityMonitor.ConnectivityListener) {
        this.connectivityListener = connectivityListener
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    override fun unregister() {
        this.connectivityListener = NoOpFactory.noOpOf(ConnectivityMonitor.ConnectivityListener::class.java)
        connectivityManager.unregisterNetworkCallback(this)
    }

}
