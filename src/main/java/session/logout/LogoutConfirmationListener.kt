package session.logout

/**
 * Told the choice made in the forget-me confirmation dialog.
 */
interface LogoutConfirmationListener {
    fun onCancel()

    fun onLogout()
}
