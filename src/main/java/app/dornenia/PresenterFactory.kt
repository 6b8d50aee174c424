package app.dornenia

import config.AdapterConfig
import inbox.InboxListListener
import inbox.InboxMessageListener
import inbox.InboxView
import inbox.MessageDisplay

/**
 * The inbox screen's presenters. Messages open beside the list on a tablet and in their own
 * window elsewhere.
 */
object PresenterFactory {

    fun getPresenter(view: MessageDisplay, isTablet: Boolean): InboxMessageListener =
        if (isTablet) InlineMessageListener(view, AdapterConfig.tracker) else SeparateWindowMessageListener(view, AdapterConfig.tracker)

    fun getPresenter(view: InboxView): InboxListListener = InboxListPresenter(view, AdapterConfig.tracker)
}
