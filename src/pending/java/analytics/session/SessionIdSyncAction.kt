package analytics.session

import action.AnalyticsAction
import action.AnalyticsAction.ActionContext
import app.analytics.SessionIdListener
import app.repository.Store

class SessionIdSyncAction(
  private val sessionIdStore: Store<String>,
  private var sessionIdListener: SessionIdListener?
) : AnalyticsAction(
  SESSION_ID_ACTION_NAME,
  SESSION_ID_ACTION_DESCRIPTION
) {


  override fun handleEvent(actionContext: ActionContext) {
    // An absent key reads as an empty string, so missing and empty ids are both skipped.
    val sessionId = actionContext.payload.optString(SESSION_ID, "")
    if (sessionId.isNotEmpty()) {
      // Stored before the listener is told, so the listener can read it back from the store.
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
