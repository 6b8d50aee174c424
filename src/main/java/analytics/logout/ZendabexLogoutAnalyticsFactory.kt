/*
 * Builds a network callback for each logout listener by pairing the injected analytics callback
 * with a LogoutCallback that wraps that listener.
 */
package analytics.logout

import app.intent.Factory
import app.logout2.LogoutCallback
import app.network.CompositeNetworkCallback
import app.network.ResponseCallback
import session.logout.LogoutListener

class ZendabexLogoutAnalyticsFactory(private val zendabexLogoutAnalyticsNetworkCallback: ResponseCallback<Void, String>) : Factory<LogoutListener, ResponseCallback<Void, String>> {
    override fun create(fromObject: LogoutListener): CompositeNetworkCallback<Void, String> {
        // Every composite this factory creates shares the same analytics callback instance.
        return CompositeNetworkCallback(zendabexLogoutAnalyticsNetworkCallback, LogoutCallback(fromObject))
    }
}
