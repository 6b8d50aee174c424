/*
 * Carries a nullable error string for an execute response.
 */
package com.tormebex.login.actions.parser.model

data class ExecuteResponsePayload(val error: String?)
