/*
 * Request body that is serialized and published to start a login.
 */
package com.tormebex.login.strategy.messagebus.login.model

data class LoginPayload(
    val username: String,
    val password: String
)
