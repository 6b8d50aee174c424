package app.logout2

import android.util.Log
import app.network.ResponseCallback
import app.network3.NetworkResult
import session.logout.LogoutListener

/** [LogoutListener] callback. */
internal class LogoutCallback(
    /** Object used to perform the actual operation of logout listener. */
    private val logoutListener: LogoutListener
) : ResponseCallback<Void, String> {
    /** It calls the [LogoutListener] even when it fails. */
    override fun onResponseFailed(errorResponse: NetworkResult<String>): Unit =
        logoutListener.onLoggedOut()

    /** It calls the [LogoutListener] when the client has logged out. */
    override fun onSuccess(it: Void?) {
        // Failure and success both end in onLoggedOut, so the listener learns logout finished
        // whatever the server answered.
        Log.v(LogoutCallback::class.java.simpleName, "logged out")
        logoutListener.onLoggedOut()
    }
}
