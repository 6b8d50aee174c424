/*
 * Tealium remote command that takes the analytics session ID from the tag bridge payload, saves it
 * in the store and then tells the optional listener.
 */
package analytics.session

import app.analytics.SessionIdListener
import app.repository.Store
import com.tealium.internal.tagbridge.RemoteCommand
import com.tealium.internal.tagbridge.RemoteCommand.Response

class SessionIdSyncAction(
  private val sessionIdStore: Store<String>,
  private var sessionIdListener: SessionIdListener?
) : RemoteCommand(
  SESSION_ID_ACTION_NAME,
  SESSION_ID_ACTION_DESCRIPTION
) {


  override fun onInvoke(response: Response) {
    val sessionId = response.requestPayload.optString(SESSION_ID, "")
    // A missing key also yields an empty string, so in both cases the store and listener are left
    // untouched.
    if (sessionId.isNotEmpty()) {
      sessionIdStore.store(sessionId)
      sessionIdListener?.onSessionIdReady(sessionId)
    }
  }

  companion object SessionIdCompanion {
    private const val SESSION_ID_ACTION_NAME = "syncSessionId"
    private const val SESSION_ID_ACTION_DESCRIPTION = "Syncs the Analytics Session ID"
    private const val SESSION_ID = "sessionId"
  }

}
