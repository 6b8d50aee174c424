/*
 * Shows the Airship message-center inbox as a list where swiping an item toward the start removes
 * it, with a presenter deciding what happens and the inner Contractor carrying out its view
 * commands. The fragment takes the shared inbox when it is constructed. It forwards inbox updates
 * to the presenter only between onResume and onPause, and passes lifecycle events, clicks, swipes,
 * pull-to-refresh and undo taps to the presenter. The presenter answers through Contractor, which
 * replaces adapter items, toggles the empty and loading indicators, starts fetches and shows the
 * undo snackbar. Swiped messages are tracked in pendingDeletions, which the presenter edits
 * through Contractor and receives with each update and swipe.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.inbox.PushInboxAdapter
import app.push.inbox.InboxRefreshListener
import app.dornenia.PresenterFactory
import bundle.ItemTouchHelperUtils
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.tracing.TraceMachine
import com.urbanairship.UAirship
import com.tormebex.nsdk.push.extensions.showSnackbar
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.InboxMessage
import inbox.InboxListListener
import inbox.InboxView
import inbox.MessageActionListener
import kotlin.LazyThreadSafetyMode.NONE
import settings.SettingsHolder
import who.whsportsbookitaly.R
import com.urbanairship.Cancelable
import emoji.EmojiProcessorHolder

private const val TAG_UI = "UI"

class InboxMessageListFragment : Fragment() {

    private val inbox: Inbox
    private val inboxListener: Inbox.InboxListener
    /**
     * Built on first use with lazy(NONE), so no locking is done. The click handler forwards to
     * messageCallback; while that is null, a click is only logged.
     */
    private val messageAdapter by lazy(NONE) {
        PushInboxAdapter.createWithStableIds(EmojiProcessorHolder.emojiProcessor).apply {
            onItemClick = { message ->
                SettingsHolder.defaultInstance.d(TAG_UI, "List item clicked; messageId = ${message.messageId}")
                messageCallback?.onMessageClicked(message)
            }
        }
    }
    /**
     * Holds messages the presenter has marked for deletion but not yet removed. Entries are added
     * and removed only through Contractor's mark and unmark methods.
     */
    private val pendingDeletions = ArrayList<InboxMessage>()
    /**
     * The first access creates the presenter with a Contractor bound to this fragment instance.
     * Every later call goes to that same presenter.
     */
    val presenter: InboxListListener by lazy { PresenterFactory.getPresenter(Contractor()) }

    /**
     * Handle of the fetch in progress. It is cancelled before a new fetch starts and in onDestroy,
     * so a stale request does not run on alongside a new one.
     */
    private var fetchRequest: Cancelable? = null
    private var messageCallback: MessageActionListener? = null

    /**
     * Runs at construction, so Airship must be usable whenever the fragment is instantiated,
     * including when the system recreates it. The listener sends the presenter the inbox's current
     * messages together with the pending deletions.
     */
    init {
        val airship = UAirship.shared()
        inbox = airship.inbox
        inboxListener = Inbox.InboxListener {
            SettingsHolder.defaultInstance.d(TAG_UI, "Inbox updated")
            presenter.onInboxUpdated(inbox.messages, pendingDeletions)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The New Relic trace wraps only the inflation. attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        TraceMachine.enterMethod(null, "InboxMessageListFragment#onCreateView", null)
        val result = inflater.inflate(
            R.layout.push_fragment_inbox_list,
            container,
            false
        )
        TraceMachine.exitMethod()
        return result
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the click handler and callback drops the references the adapter lambda and this
        // fragment hold to the host. Cancelling the fetch stops its callback from reaching the
        // presenter after destruction.
        messageAdapter.onItemClick = null
        messageCallback = null
        fetchRequest?.cancel()
        fetchRequest = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume. Changes that happen while paused are not delivered,
        // but onResume passes the current messages again.
        inbox.removeListener(inboxListener)
    }

    override fun onResume() {
        super.onResume()

        // The presenter gets the current messages before the listener is registered, so it starts
        // from a fresh snapshot.
        presenter.onViewResumed(inbox.messages)
        inbox.addListener(inboxListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageList: RecyclerView = requireView().findViewById(R.id.push_inbox_list)
        val itemSwipeHandler = ItemSwipeHandler()
        messageList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = messageAdapter
            // Fixed size tells the RecyclerView that item changes never resize the list itself,
            // which lets it skip a full layout pass.
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Attaches the swipe handler below to this list. ItemSwipeHandler must be built here,
            // while the fragment is attached, because its fields read resources.
            ItemTouchHelperUtils.addItemTouchHelperCallback(this, itemSwipeHandler)
        }

        val swipeContainer: SwipeRefreshLayout = requireView().findViewById(R.id.push_inbox_list_swipe)
        swipeContainer.run {
            setColorSchemeResources(R.color.whui_color_accent_500)
            setOnRefreshListener(InboxRefreshListener(this@InboxMessageListFragment))
        }

        // Called last, after the list and refresh container are set up, so the presenter's first
        // view commands find those views in place.
        presenter.onViewCreated(savedInstanceState, inbox.messages)
    }

    fun setMessageCallback(callback: MessageActionListener?) {
        messageCallback = callback
    }

    inner class Contractor : InboxView {

        override fun deleteMessage(message: InboxMessage) {
            // The isDeleted guard makes a repeated delete for the same message do nothing. The
            // flag is set locally first, and then the inbox is asked to delete by ID.
            if (!message.isDeleted) {
                message.isDeleted = true
                UAirship.shared().inbox.deleteMessages(hashSetOf(message.messageId))
            }
        }

        override fun fetchMessages() {
            // Only one fetch runs at a time; a pull-to-refresh during a fetch cancels the earlier
            // request.
            fetchRequest?.cancel()
            fetchRequest = inbox.fetchMessages(null, object : Inbox.FetchCallback {
                override fun onFinished(messagesFetched: Boolean) {
                    SettingsHolder.defaultInstance.d(TAG_UI, "List refresh finished")
                    presenter.onListRefreshFinished(messagesFetched)
                }
            })
        }

        override fun hideEmptyListIndicator() {
            // view is null before onCreateView or after the view is destroyed, so these indicator
            // methods then do nothing.
            val emptyView = view?.findViewById<TextView>(R.id.push_inbox_list_empty)
            emptyView?.visibility = View.INVISIBLE
        }

        override fun hideLoadingProgress() {
            val swipeContainer = view?.findViewById<SwipeRefreshLayout>(R.id.push_inbox_list_swipe)
            swipeContainer?.isRefreshing = false
        }

        override fun markMessageToBeDeleted(message: InboxMessage) {
            pendingDeletions.add(message)
        }

        override fun notifyListMessagesChanged() {
            messageAdapter.notifyDataSetChanged()
        }

        override fun showEmptyListIndicator() {
            val emptyView = view?.findViewById<TextView>(R.id.push_inbox_list_empty)
            emptyView?.visibility = View.VISIBLE
        }

        override fun showLoadingProgress() {
            val swipeContainer = view?.findViewById<SwipeRefreshLayout>(R.id.push_inbox_list_swipe)
            swipeContainer?.isRefreshing = true
        }

        /**
         * Tapping undo dismisses the snackbar with DISMISS_EVENT_ACTION. Because of that, undo
         * reaches the presenter as onUndoButtonClicked but never also as a confirmation.
         */
        override fun showMessageDeletionConfirmation(message: InboxMessage) {
            this@InboxMessageListFragment.showSnackbar(
                R.string.push_inbox_message_removal,
                Snackbar.LENGTH_LONG
            ) {
                setAction(R.string.push_inbox_button_undo) {
                    SettingsHolder.defaultInstance.d(TAG_UI, "Message removal undo button clicked; messageId = ${message.messageId}")
                    presenter.onUndoButtonClicked(message, inbox.messages)
                }
                addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(snackbar: Snackbar?, event: Int) {
                        SettingsHolder.defaultInstance.d(TAG_UI, "Message removal snackbar dismissed; messageId = ${message.messageId}, event = $event")
                        // Any dismissal other than the undo action confirms the deletion
                        if (event != DISMISS_EVENT_ACTION) {
                            SettingsHolder.defaultInstance.d(TAG_UI, "Message deletion confirmed; messageId = ${message.messageId}")
                            presenter.onMessageDeletionConfirmed(message)
                        }
                    }
                })
            }
        }

        override fun showMessageFetchError() {
            this@InboxMessageListFragment.showSnackbar(R.string.push_inbox_message_fetch_failed, Snackbar.LENGTH_LONG)
        }

        override fun unmarkMessageToBeDeleted(message: InboxMessage) {
            pendingDeletions.remove(message)
        }

        /**
         * Replaces the adapter's whole array. onSwiped reads the same array by position, so both
         * must stay in step.
         */
        override fun updateListMessages(messages: Array<InboxMessage>) {
            messageAdapter.items = messages
        }
    }

    /**
     * Drag directions are 0, so items cannot be dragged. Swipes are accepted only toward START,
     * which is left in left-to-right layouts.
     */
    inner class ItemSwipeHandler : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

        private val elevation: Float = resources.getDimension(R.dimen.push_inbox_item_elevation)
        private val swipeButtonPadding = resources.getDimensionPixelOffset(R.dimen.push_inbox_swipe_button_padding)

        /**
         * These are created on first draw, not at construction. If the delete icon cannot be
         * resolved, only the background is drawn.
         */
        private val rightBackground by lazy { ColorDrawable(ContextCompat.getColor(requireContext(), R.color.whui_color_accent_500)) }
        private val rightDrawable by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.push_inbox_swipe_delete) }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Return false as drag 'n' drop isn't supported
            return false
        }

        /**
         * Paints the colored background over the whole item and places the delete icon at its
         * right edge, centered vertically, before the item is drawn shifted by dX. Example: with
         * width 1080, icon 48×48, padding 32, height 200 and y 400, the icon bounds are left 1000,
         * right 1048, top 476 and bottom 524.
         */
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            val itemView: View = viewHolder.itemView
            rightBackground.setBounds(itemView.left, itemView.top, itemView.right, itemView.bottom)
            rightBackground.draw(c)
            rightDrawable?.apply {
                val intrinsicWidth = intrinsicWidth
                val intrinsicHeight = intrinsicHeight
                val xMarkLeft = itemView.width - intrinsicWidth - swipeButtonPadding
                val xMarkTop = itemView.y.toInt() + (itemView.height - intrinsicHeight) / 2
                val xMarkRight = xMarkLeft + intrinsicWidth
                val xMarkBottom = xMarkTop + intrinsicHeight
                setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom)
                draw(c)
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // The item is raised while displaced so it draws above the background, and it drops
            // back to 0 once dX returns to 0.
            itemView.elevation = if (dX != 0f) elevation else 0f
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            when (direction) {
                ItemTouchHelper.START -> {
                    // The position is looked up in the adapter's current items, not the inbox. The
                    // presenter then gets the swiped item, the inbox's messages and the pending
                    // deletions before the host callback is notified.
                    val items = messageAdapter.items
                    val item = items[viewHolder.adapterPosition]
                    SettingsHolder.defaultInstance.d(TAG_UI, "List item swiped left; messageId = ${item.messageId}")
                    presenter.onListItemSwipedLeft(item, inbox.messages, pendingDeletions)
                    messageCallback?.onMessageDeleted(item)
                }
                else -> SettingsHolder.defaultInstance.w(TAG_UI, "Unsupported swipe direction: $direction")
            }
        }
    }
}
