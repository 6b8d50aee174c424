/*
 * Session states that a login response can report, including UNKNOWN.
 */
package com.tormebex.login.strategy.messagebus.login.model

enum class State {
    UNKNOWN,
    LOGGED_IN,
    NOT_LOGGED_IN
}
