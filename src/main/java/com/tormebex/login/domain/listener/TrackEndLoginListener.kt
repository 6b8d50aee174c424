/*
 * Ends login tracking once per attempt, however the attempt finishes.
 */
package com.tormebex.login.domain.listener

import app.network.TrackingEvents
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener

class TrackEndLoginListener(private val loginAnalytics: TrackingEvents) : LoginListener {

    override fun onFailureLoggingIn(loginError: LoginError?) {
        loginAnalytics.trackEnd()
    }

    /**
     * Success and failure both call trackEnd, so the end event does not distinguish the outcome.
     */
    override fun onLoggedIn(loginCredentials: LoginCredentials) = loginAnalytics.trackEnd()
}
