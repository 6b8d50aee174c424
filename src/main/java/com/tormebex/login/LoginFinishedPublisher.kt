/*
 * Watches a SessionObservable, and each time it reports LOGGED_IN, publishes a JSON payload on the
 * login-flow state-changed topic. Other states are ignored. init starts observing and clear stops
 * it.
 */
package com.tormebex.login

import com.tormebex.login.strategy.messagebus.AccountMessageBus
import com.tormebex.session.observable.SessionObservable
import com.tormebex.session.observable.State
import app.parser.JsonParser
import app.parser.ParserHolder

internal class LoginFinishedPublisher(
    private val accountMessageBus: AccountMessageBus,
    private val sessionObservable: SessionObservable,
    private val parser: JsonParser = ParserHolder.parser
) {
    private companion object {
        const val LOGIN_STATE_NONE = "NONE"
        const val TOPIC = "wh.common.event.ui.login.flow.state.changed"
    }

    /**
     * The lambda is kept in a field so clear removes the same instance that init registered.
     */
    private val sessionObserver: (State) -> Unit = { state ->
        when (state) {
            State.LOGGED_IN -> publish()
            else -> {
                // no-op
            }
        }
    }

    private fun publish() {
        // The state sent is always NONE, not the session state.
        val json = parser.toJsonString(LoginFinishedPublisher.Payload(state = LOGIN_STATE_NONE))
        accountMessageBus.publish(topic = TOPIC, payload = json)
    }

    fun clear() {
        sessionObservable.removeObserver(sessionObserver)
    }

    fun init() {
        sessionObservable.observe(sessionObserver)
    }

    data class Payload constructor(
        val state: String
    )
}
