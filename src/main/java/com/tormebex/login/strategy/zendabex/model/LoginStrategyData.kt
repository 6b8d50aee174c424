package com.tormebex.login.strategy.zendabex.model

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginListener

/**
 * The `LoginStrategyData` data class contains the necessary data for a login operation.
 *
 * @property loginListener The listener that handles login events.
 * @property loginCredentials The login credentials for a login operation.
 * @property loginPreference An optional login preference, if available.
 *
 * @constructor Creates a new `LoginStrategyData` instance with the provided data.
 */
data class LoginStrategyData @JvmOverloads constructor(
    val loginListener: LoginListener,
    val loginCredentials: LoginCredentials,
    val loginPreference: Int? = null
)
