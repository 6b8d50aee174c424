/*
 * Handles inbox message events for a layout that opens each message in a separate window instead
 * of inline. Orientation is locked while the screen is shown and unlocked when it is hidden.
 * Clicks record an open event first, and deletions are ignored here.
 */
package app.dornenia

import analytics.InboxAnalyticsTracker
import inbox.InboxMessageListener
import inbox.MessageDisplay
import app.push2.ListingFieldsKt.getTemplate
import com.urbanairship.messagecenter.InboxMessage

class SeparateWindowMessageListener(
    private val view: MessageDisplay,
    private val tracker: InboxAnalyticsTracker
) : InboxMessageListener {

    override fun onScreenDisplayed() = view.lockOrientation()
    override fun onScreenHidden() = view.unlockOrientation()

    override fun onMessageClicked(inboxMessage: InboxMessage) {
        tracker.trackZenvoLixMessageOpened(
            inboxMessage.messageId,
            inboxMessage.title,
            getTemplate(inboxMessage)
        )
        view.displayMessageInSeparateWindow(inboxMessage.messageId)
    }

    override fun onMessageDeleted(inboxMessage: InboxMessage, currentMessageId: String?) {

    }

    override fun onMessageIdChanged(currentMessageId: String?) {
        // A null id opens nothing, so the window is shown only when a message is actually
        // selected.
        currentMessageId?.let { messageId ->
            view.displayMessageInSeparateWindow(messageId)
        }
    }
}
