/*
 * Holds a login identifier, password and preference code, defaulting to SaveUsername's code 1; the
 * helpers test for codes 0 and 3.
 */
package com.tormebex.login.domain.model

data class Credentials(
    val identifier: String = "",
    val password: String = "",
    val loginPreference: Int = LoginOption.SaveUsername().loginPreference
) {
    fun isAutoLogin() = loginPreference == LoginOption.AutoLogin().loginPreference
    fun isPinLogin() = loginPreference == LoginOption.PinLogin.loginPreference
}
