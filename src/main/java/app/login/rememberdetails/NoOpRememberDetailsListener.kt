/*
 * Ignores remember-details requests, so no dialog is ever shown.
 */
package app.login.rememberdetails

import com.tormebex.login.model.LoginCredentials

internal class NoOpRememberDetailsListener : RememberDetailsListener {
    override fun showRememberDetailsDialog(loginCredentials: LoginCredentials) {
        // noOp
    }
}
