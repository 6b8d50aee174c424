/*
 * Names the event to execute, optionally with a Context. ActionParser serializes this type to
 * JSON.
 */
package com.tormebex.login.actions.parser.model

data class ExecuteRequestPayload(val eventId: String, val context: Context? = null)
