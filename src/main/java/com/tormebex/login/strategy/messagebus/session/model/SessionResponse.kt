/*
 * Holds the session state that the mapper parses from a message-bus reply.
 */
package com.tormebex.login.strategy.messagebus.session.model

internal data class SessionResponse(val state: State)
