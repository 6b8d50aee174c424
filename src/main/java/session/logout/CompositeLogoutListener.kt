package session.logout

/**
 * Forwards the logout event to multiple [LogoutListener]s
 */
class CompositeLogoutListener(
    private vararg val logoutListeners: LogoutListener
) : LogoutListener {
    /**
     * Listeners run in constructor order, and an exception from one stops the rest.
     */
    override fun onLoggedOut() {
        logoutListeners.forEach { it.onLoggedOut() }
    }
}
