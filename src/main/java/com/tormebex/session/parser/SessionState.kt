package com.tormebex.session.parser

import app.parser.JsonParser
import app.parser.ParserHolder

/**
 * The session state carried by the page's session events, e.g. {"state":"LOGGED_IN"}.
 */
enum class SessionState {
    UNKNOWN,
    NOT_LOGGED_IN,
    LOGGED_IN
}

/**
 * Reads the page's session state events and hands each state to the session observable; a missing
 * or unknown state is UNKNOWN.
 */
class SessionStateSubscriber(
    private val sessionStateObserver: (SessionState) -> Unit,
    private val parser: JsonParser = ParserHolder.parser
) : (String, Map<String, String>) -> Unit {

    private data class Payload(val state: SessionState?)

    override fun invoke(payload: String, headers: Map<String, String>) {
        sessionStateObserver(parser.parse<Payload?>(payload, Payload::class.java)?.state ?: SessionState.UNKNOWN)
    }

    companion object {
        const val TOPIC = "wh.common.event.session.state.changed"
    }
}
