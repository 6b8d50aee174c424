package connectivity

/**
 * Whether the device is online, and a listener told when a network comes and goes.
 */
interface ConnectivityMonitor {
    fun isConnected(): Boolean
    fun register(connectivityListener: ConnectivityListener)
    fun unregister()

    interface ConnectivityListener {
        fun onAvailable()
        fun onLost()
    }
}
