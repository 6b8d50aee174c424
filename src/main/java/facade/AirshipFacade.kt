package facade

import inbox.InboxObserver

/**
 * What the rest of the app asks of push: the inbox counts and observers, and the user's id and
 * language.
 */
interface AirshipFacade {
    fun getInboxMessageCount(): Int

    fun getUnreadInboxMessageCount(): Int

    fun getUserId(): String?

    fun registerInboxObserver(messages: InboxObserver)

    fun unregisterInboxObserver(messages: InboxObserver)

    fun setUserId(userId: String?)

    fun setUserLanguage(userId: String)
}
