/*
 * Enumerates login lifecycle states, including invalid credentials during auto-login.
 */
package com.tormebex.login.model

enum class LoginStatus {
    LOGGED_OUT,
    LOGGED_IN,
    LOGGING_IN,
    LOGGING_OUT,
    AUTO_LOGIN_INVALID_CREDENTIALS
}
