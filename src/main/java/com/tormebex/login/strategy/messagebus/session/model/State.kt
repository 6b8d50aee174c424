/*
 * Lists the session states a reply can carry; only LOGGED_IN counts as logged in.
 */
package com.tormebex.login.strategy.messagebus.session.model

internal enum class State {
    UNKNOWN,
    NOT_LOGGED_IN,
    LOGGED_IN
}
