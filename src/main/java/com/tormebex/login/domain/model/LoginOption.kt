/*
 * Sealed login choices, each fixed to an Int code: AutoLogin 0, SaveUsername 1, SaveNothing 2,
 * PinLogin 3.
 */
package com.tormebex.login.domain.model

sealed class LoginOption(val loginPreference: Int) {
    object SaveNothing : LoginOption(2)
    data class SaveUsername(val username: String? = null) : LoginOption(1)
    data class AutoLogin(val username: String? = null) : LoginOption(0)
    object PinLogin : LoginOption(3)
}
