/*
 * Reports connectivity changes through the deprecated CONNECTIVITY_ACTION broadcast. register
 * stores a listener and registers this receiver on the context. Each broadcast then asks the probe
 * whether an active network exists and calls onAvailable or onLost. Before register and after
 * unregister the listener is a no-op, so stray broadcasts do nothing. With a null context nothing
 * is registered, and the listener is never called.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import noop.NoOpFactory

class BroadcastConnectivityReceiver(
    private val connectivityManager: ConnectivityProbe,
    private val context: Context?
) : BroadcastReceiver(), ConnectivityMonitor {

    private var connectivityListener: ConnectivityMonitor.ConnectivityListener =
        NoOpFactory.noOpOf(ConnectivityMonitor.ConnectivityListener::class.java)

    override fun isConnected() = connectivityManager.hasActiveNetworkInfo()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (connectivityManager.hasActiveNetworkInfo()) {
            connectivityListener.onAvailable()
        } else {
            connectivityListener.onLost()
        }
    }

    @Suppress("DEPRECATION") // CONNECTIVITY_ACTION - When the network state changes.
    override fun register(connectivityListener: ConnectivityMonitor.ConnectivityListener) {
        this.connectivityListener = connectivityListener
        context?.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unregister() {
        this.connectivityListener = NoOpFactory.noOpOf(ConnectivityMonitor.ConnectivityListener::class.java)
        context?.unregisterReceiver(this)
    }

}
