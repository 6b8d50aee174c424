package push.airship

import android.app.Application
import com.urbanairship.AirshipConfigOptions
import inbox.InboxObserver

/**
 * The app's view of the push SDK: take-off, the inbox counts and observers, and the named user.
 */
interface AirshipWrapper {
    val inboxMessageCount: Int

    val unreadInboxMessageCount: Int

    val userId: String?

    fun isReady(): Boolean

    fun init(application: Application, options: AirshipConfigOptions)

    fun registerInboxObserver(inboxObserver: InboxObserver)

    fun unregisterInboxObserver(inboxObserver: InboxObserver)

    fun setUserId(message: String?)

    fun setUserLanguage(languageTag: String)
}
