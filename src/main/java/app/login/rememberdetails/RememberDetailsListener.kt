package app.login.rememberdetails

import com.tormebex.login.model.LoginCredentials

/**
 * Offers to keep the details of a user who just registered.
 */
interface RememberDetailsListener {
    fun showRememberDetailsDialog(loginCredentials: LoginCredentials)
}
