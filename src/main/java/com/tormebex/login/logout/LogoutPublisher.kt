/*
 * Requests a logout by publishing an empty payload on a command topic. It shows progress until the
 * session observable reports NOT_LOGGED_IN, then hides the progress and detaches its own observer.
 */
package com.tormebex.login.logout

import com.tormebex.session.observable.SessionObservable
import com.tormebex.session.observable.State

class LogoutPublisher(
    private val sessionObservable: SessionObservable,
    private val publish: (String, String) -> Unit,
    private val showProgress: () -> Unit,
    private val hideProgress: () -> Unit
) : () -> Unit {

    private companion object {
        const val LOGOUT_REQUEST_TOPIC = "wh.common.command.session.logOut"
        const val EMPTY_PAYLOAD = "{}"
    }

    /**
     * Kept in a field so that the same instance can be removed later. Every state other than
     * NOT_LOGGED_IN is ignored.
     */
    private val sessionObserver: (State) -> Unit = {
        if (it == State.NOT_LOGGED_IN) onLoggedOut()
    }

    private fun onLoggedOut() {
        hideProgress()
        sessionObservable.removeObserver(sessionObserver)
    }

    override fun invoke() {
        sessionObservable.observe(sessionObserver)
        showProgress()
        publish(LOGOUT_REQUEST_TOPIC, EMPTY_PAYLOAD)
    }
}
