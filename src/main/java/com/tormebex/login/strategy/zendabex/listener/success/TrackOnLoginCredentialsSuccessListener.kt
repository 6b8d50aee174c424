package com.tormebex.login.strategy.zendabex.listener.success

import app.network.TrackingEvents
import session.model.Session

/**
 * This listener will initiate the 'start' tracking event.
 */

class TrackOnLoginCredentialsSuccessListener(
        private val exchangeTgtTicketAnalytics: TrackingEvents
) : LoginSuccessListener<Session> {

    /**
     * Ignores the session; each call records one more start event.
     */
    override fun onSuccess(result: Session) {
        exchangeTgtTicketAnalytics.trackStart()
    }
}
