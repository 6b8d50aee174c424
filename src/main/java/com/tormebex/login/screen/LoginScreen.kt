package com.tormebex.login.screen

/**
 * [LoginScreen] is an interface that will trigger the login screen
 */
interface LoginScreen {
    /**
     * Shows the login screen
     */
    fun showLoginScreen()
}
