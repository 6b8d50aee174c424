/*
 * A LoginScreen whose showLoginScreen call has no effect.
 */
package com.tormebex.login.screen

class NoOpLoginScreen : LoginScreen {
    override fun showLoginScreen() {
        // NO-OP
    }

}
