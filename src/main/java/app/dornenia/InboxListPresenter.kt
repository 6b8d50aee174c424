/*
 * Drives an inbox list screen by turning lifecycle, refresh, swipe and undo events into calls on
 * the view, with analytics recorded through the tracker. The presenter keeps no list state of its
 * own, so every handler receives the current message lists as arguments. Each list change pushes
 * an array to the view, calls notifyListMessagesChanged, then toggles the empty indicator.
 * Deletion takes two steps: a swipe marks the message and asks for confirmation, then either
 * confirmation deletes it or undo puts it back in newest-first order.
 */
package app.dornenia

import analytics.InboxAnalyticsTracker
import android.os.Bundle
import inbox.InboxListListener
import inbox.InboxView
import app.push2.ListingFieldsKt.getTemplate
import com.urbanairship.messagecenter.InboxMessage

class InboxListPresenter(private val view: InboxView, private val tracker: InboxAnalyticsTracker) : InboxListListener {

    override fun onViewCreated(savedInstanceState: Bundle?, messages: List<InboxMessage>) {
        // A null bundle means a first creation, so messages are fetched and a spinner is shown;
        // otherwise the lists passed in are redrawn right away without a fetch.
        if (savedInstanceState == null) {
            view.showLoadingProgress()
            view.fetchMessages()
        } else {
            view.updateListMessages(messages.toTypedArray())
            view.notifyListMessagesChanged()
            if (messages.isEmpty()) {
                view.showEmptyListIndicator()
            } else {
                view.hideEmptyListIndicator()
            }
        }
    }

    override fun onInboxUpdated(messages: List<InboxMessage>, previousMessages: List<InboxMessage>) {

        // List minus removes every element equal to one in previousMessages, so [A, B, C] minus
        // [A, B] shows only [C].
        val newMessages = messages - previousMessages

        view.updateListMessages(newMessages.toTypedArray())
        view.notifyListMessagesChanged()

        if (newMessages.isEmpty()) {
            view.showEmptyListIndicator()
        } else {
            view.hideEmptyListIndicator()
        }
    }

    override fun onViewResumed(messages: List<InboxMessage>) {
        view.updateListMessages(messages.toTypedArray())
        view.notifyListMessagesChanged()

        if (messages.isEmpty()) {
            view.showEmptyListIndicator()
        } else {
            view.hideEmptyListIndicator()
        }
    }

    override fun onListItemSwipedLeft(
        inboxMessage: InboxMessage,
        messages: List<InboxMessage>,
        previousMessages: List<InboxMessage>
    ) {

        // The swiped message is dropped first, then anything in previousMessages; with messages
        // [A, B, C], previous [A] and swiped B, the view gets [C].
        val newMessages = (messages - inboxMessage) - previousMessages

        view.markMessageToBeDeleted(inboxMessage)
        view.updateListMessages(newMessages.toTypedArray())
        view.notifyListMessagesChanged()

        // Only the empty case is handled here, so a non-empty result leaves the indicator as it
        // was.
        if (newMessages.isEmpty()) {
            view.showEmptyListIndicator()
        }

        view.showMessageDeletionConfirmation(inboxMessage)
    }

    /**
     * The event is tracked before the view deletes the message, while its id, title and template
     * can still be read; the mark is cleared last.
     */
    override fun onMessageDeletionConfirmed(inboxMessage: InboxMessage) {
        tracker.trackZenvoLixMessageDeleted(
            inboxMessage.messageId,
            inboxMessage.title,
            getTemplate(inboxMessage)
        )
        view.deleteMessage(inboxMessage)
        view.unmarkMessageToBeDeleted(inboxMessage)
    }

    override fun onUndoButtonClicked(inboxMessage: InboxMessage, messages: List<InboxMessage>) {

        // The message is added back only if it is absent, and the list is then re-sorted, so undo
        // cannot create a duplicate entry.
        val showMessages = if (!messages.contains(inboxMessage)) {
            sortMessages(messages + inboxMessage)
        } else {
            messages
        }

        tracker.trackZenvoLixUndoMessageDelete(
            inboxMessage.messageId,
            inboxMessage.title,
            getTemplate(inboxMessage)
        )
        view.unmarkMessageToBeDeleted(inboxMessage)
        view.updateListMessages(showMessages.toTypedArray())
        view.notifyListMessagesChanged()
        // The restored list always holds at least the undone message, so the empty indicator is
        // hidden unconditionally.
        view.hideEmptyListIndicator()
    }

    override fun onListRefreshRequested() {
        view.showLoadingProgress()
        view.fetchMessages()
    }

    /**
     * The spinner is hidden on both outcomes; only a failure also shows the fetch error.
     */
    override fun onListRefreshFinished(success: Boolean) {
        view.hideLoadingProgress()
        if (!success) {
            view.showMessageFetchError()
        }
    }

    private fun sortMessages(messages: List<InboxMessage>): List<InboxMessage> {
        return messages.sortedWith(MessageComparator())
    }

    // Newest messages first
    class MessageComparator : Comparator<InboxMessage> {
        override fun compare(message1: InboxMessage, message2: InboxMessage): Int {
            // Arguments are swapped relative to ascending order, so a larger timestamp sorts
            // first.
            return compareValues(message2.timestamp, message1.timestamp)
        }
    }
}
