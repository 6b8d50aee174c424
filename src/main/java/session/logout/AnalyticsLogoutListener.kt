package session.logout

import app.network.TrackingEvents

/**
 * Notifies analytics that a logout session has ended
 */
class AnalyticsLogoutListener(
    private val logoutAnalytics: TrackingEvents
) : LogoutListener {
    override fun onLoggedOut() {
        // Each logout event ends the tracked analytics session.
        logoutAnalytics.trackEnd()
    }
}
