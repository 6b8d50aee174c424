/*
 * Records whether a login failure has arrived, keeping its possibly null error.
 */
package com.tormebex.login.presentation

import com.tormebex.login.model.LoginError

sealed class LoginErrorResult {
    object None : LoginErrorResult()
    data class Error(val loginError: LoginError?) : LoginErrorResult()
}
