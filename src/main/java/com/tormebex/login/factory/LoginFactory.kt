/*
 * Contract for supplying the login screen to present.
 */
package com.tormebex.login.factory

import com.tormebex.login.screen.LoginScreen

interface LoginFactory {
    fun getLoginView(): LoginScreen
}
