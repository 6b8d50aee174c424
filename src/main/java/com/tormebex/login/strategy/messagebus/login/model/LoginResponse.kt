/*
 * Deserialized login reply; a non-null error marks the attempt as failed.
 */
package com.tormebex.login.strategy.messagebus.login.model

data class LoginResponse(
    val state: State,
    val error: Error?
)
