package inbox

/**
 * Told the inbox counts each time the inbox changes.
 */
interface InboxObserver {
    fun onInboxMessageCountChanged(unreadMessageCount: Int, messageCount: Int)
}
