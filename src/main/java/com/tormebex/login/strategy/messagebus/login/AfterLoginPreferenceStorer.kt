/*
 * Contract for persisting the login preference once a login has succeeded.
 */
package com.tormebex.login.strategy.messagebus.login

interface AfterLoginPreferenceStorer {
    fun store(loginPreference: Int)
}
