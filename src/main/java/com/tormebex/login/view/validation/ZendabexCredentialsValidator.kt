/*
 * Replaces the current session by logging out first and then logging in with the given
 * credentials.
 */
package com.tormebex.login.view.validation

import com.tormebex.login.domain.model.Credentials
import session.logout.LogoutListener

class ZendabexCredentialsValidator(
    private val doLogin: (Credentials) -> Unit,
    private val doLogout: (LogoutListener) -> Unit
) : CredentialsValidator {

    override fun validate(credentials: Credentials) {
        // Login is started only from onLoggedOut, so it never runs unless logout reports
        // completion.
        doLogout(
            object : LogoutListener {
                override fun onLoggedOut() {
                    doLogin(credentials)
                }
            }
        )
    }
}
