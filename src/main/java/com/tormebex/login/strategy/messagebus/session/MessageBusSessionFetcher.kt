/*
 * Asks a message bus for the current session state and tells a listener whether the user is logged
 * in. fetch stores the listener, subscribes the observer to the response topic and then publishes
 * an empty request. The observer parses each reply into a SessionResponse. On success or failure
 * it removes itself before notifying the listener.
 */
package com.tormebex.login.strategy.messagebus.session

import arrow.core.Try
import com.tormebex.login.strategy.messagebus.AccountMessageBus
import com.tormebex.login.strategy.messagebus.session.model.SessionResponse
import com.tormebex.login.strategy.messagebus.session.model.State
import session.SessionFetcher
import session.SessionFetchListener as SessionFetcherListener
import app.mapper.JsonMapper

internal class MessageBusSessionFetcher(
    private val messageBus: AccountMessageBus,
    private val mapper: JsonMapper
) : SessionFetcher<Boolean> {

    private var listener: SessionFetcherListener<Boolean>? = null

    override fun fetch(listener: SessionFetcherListener<Boolean>) {
        this.listener = listener
        // Subscribing before publishing means a reply delivered during publish is not missed.
        messageBus.subscribe(SESSION_RESPONSE_TOPIC, observer)
        messageBus.publish(SESSION_REQUEST_TOPIC, "")
    }

    private fun onFailure(error: Throwable) {
        messageBus.removeObserver(observer)
        listener?.onErrorFetching()
    }

    private fun onSuccess(state: State) {
        messageBus.removeObserver(observer)
        // Only LOGGED_IN gives true; UNKNOWN and NOT_LOGGED_IN both give false.
        listener?.onFetched(data = state == State.LOGGED_IN)
    }

    private val observer: (String, String) -> Unit = { topic, payload ->
        if (topic == SESSION_RESPONSE_TOPIC) {
            Try {
                mapper.fromJson(payload, SessionResponse::class.java)
            }.map { it.state }
                .fold(::onFailure, ::onSuccess)
        }
    }

    private companion object {
        internal const val SESSION_RESPONSE_TOPIC = "wh.common.event.session.state.get"
        internal const val SESSION_REQUEST_TOPIC = "wh.common.command.session.state.get"
    }
}
