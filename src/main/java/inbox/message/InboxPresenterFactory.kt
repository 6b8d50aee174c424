/*
 * Wraps each message view in a new message.MessageViewListener, returned as the app.inbox2
 * listener type.
 */
package inbox.message

import app.inbox2.MessageView
import app.inbox2.MessageViewListener
import message.MessageViewListener as MessagePresenter

/**
 * The message screen's presenter.
 */
object InboxPresenterFactory {
    fun getPresenter(view: MessageView): MessageViewListener = MessagePresenter(view)
}
