package app.session3

import session.logout.LogoutListener

/**
 * Session Manager
 *
 * <p>
 * This interface is used to handle user session.
 *
 */
interface SessionManager {

    /**
     * Logs user out
     */
    fun logOut(listener: LogoutListener? = null)
}
