package session.logout

/**
 * Told when a logout has finished, whatever the server answered.
 */
interface LogoutListener {
    fun onLoggedOut()
}
