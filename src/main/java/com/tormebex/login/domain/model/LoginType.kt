/*
 * Two login kinds reusing codes 0 and 3, matching AutoLogin and PinLogin.
 */
package com.tormebex.login.domain.model

sealed class LoginType(val loginPreference: Int) {
    object AutoLoginType : LoginType(0)
    object PinLoginType : LoginType(3)
}
