/*
 * Handles inbox message events for a layout that shows the selected message inline on the same
 * screen. A click records an open event, then displays that message; when the shown message is
 * deleted, the display is cleared by passing null. Screen show and hide events are ignored.
 */
package app.dornenia

import analytics.InboxAnalyticsTracker
import inbox.InboxMessageListener
import inbox.MessageDisplay
import app.push2.ListingFieldsKt.getTemplate
import com.urbanairship.messagecenter.InboxMessage

class InlineMessageListener(private val view: MessageDisplay, private val tracker: InboxAnalyticsTracker) : InboxMessageListener {

    override fun onScreenDisplayed() {}
    override fun onScreenHidden() {}

    override fun onMessageClicked(inboxMessage: InboxMessage) {
        tracker.trackZenvoLixMessageOpened(
            inboxMessage.messageId,
            inboxMessage.title,
            getTemplate(inboxMessage)
        )
        view.displayMessage(inboxMessage.messageId)
    }

    override fun onMessageDeleted(inboxMessage: InboxMessage, currentMessageId: String?) {
        // Only a deletion of the message currently on screen clears it; deleting any other message
        // leaves the display as it is.
        if (currentMessageId != null && currentMessageId == inboxMessage.messageId) {
            view.displayMessage(null)
        }
    }

    override fun onMessageIdChanged(currentMessageId: String?) {
        view.displayMessage(currentMessageId)
    }
}
