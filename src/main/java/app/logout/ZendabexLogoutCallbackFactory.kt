/*
 * Supplies the factory that turns a LogoutListener into the response callback for the logout
 * network call, with ZendabexLogoutAnalyticsFactory wrapping the error tracking.
 */
package app.logout

import analytics.logout.ZendabexLogoutAnalyticsFactory
import app.intent.Factory
import app.network.ErrorTrackingCallback
import app.network.ResponseCallback
import app.network.TrackingEvents
import session.logout.LogoutListener
import zendabex.converter.ErrorConverters

object ZendabexLogoutCallbackFactory {

    /**
     * Network errors are tracked through zendabexLogoutAnalytics, with error strings converted to
     * trimmed error causes first.
     */
    @JvmStatic
    fun zendabexLogoutNetworkCallbackFactory(zendabexLogoutAnalytics: TrackingEvents): Factory<LogoutListener, ResponseCallback<Void, String>> {
        // Each call to this method builds a new ErrorTrackingCallback and hands it to the returned
        // factory.
        return ZendabexLogoutAnalyticsFactory(ErrorTrackingCallback(
                zendabexLogoutAnalytics,
                ErrorConverters.errorStringToTrimmedErrorCauseConverter()))
    }
}
