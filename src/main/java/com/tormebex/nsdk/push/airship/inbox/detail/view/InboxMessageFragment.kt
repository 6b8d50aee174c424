/*
 * Shows one message-center inbox message in a web view, with a presenter making all display
 * decisions. The fragment passes lifecycle events and message-id changes to a presenter built from
 * a factory. The inner view class carries out the presenter's commands: it toggles visibility,
 * loads or fetches messages, and changes the orientation or the window. The message id and last
 * error code go into the saved-state bundle and are handed back to the presenter when the view is
 * recreated. Any pending inbox fetch is cancelled when the fragment stops.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.inbox2.MessageView
import app.inbox2.MessageViewListener
import app.inbox3.InboxWebViewClient

import bundle.getInteger
import bundle.putInteger

import com.urbanairship.UAirship
import com.urbanairship.widget.UAWebView
import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription

import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.InboxMessage

import webchrome.ActivityWebChromeClient

import inbox.message.InboxPresenterFactory

import who.whsportsbookitaly.R

import com.urbanairship.Cancelable

class InboxMessageFragment : Fragment() {

    companion object {
        private const val ARG_MESSAGE_ID = "message_id"
        private const val ARG_LAST_ERROR = "last_error"
    }

    /**
     * Read when the fragment is constructed, so UAirship.shared() is called on every
     * instantiation, including recreation by the system.
     */
    private val inbox: Inbox = UAirship.shared().inbox

    /**
     * Assigned only through setDisplayedMessage; reading it before the presenter has called that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var displayedMessage: InboxMessage
    private var displayedMessageId: String? = null

    /**
     * Null means no error is recorded; the value survives recreation through the saved-state
     * bundle.
     */
    internal var lastErrorCode: Int? = null
    /**
     * Only one fetch handle is kept: fetchMessage cancels the previous one before starting
     * another, and onStop cancels and clears it.
     */
    private var fetchTask: Cancelable? = null

    /**
     * Reading resources needs an attached fragment, so the first read happens in onAttach after
     * super.onAttach.
     */
    private val isTablet by lazy(LazyThreadSafetyMode.NONE) {
        resources.getBoolean(R.bool.push_is_tablet)
    }

    /**
     * Created on first use, which can be setMessageId before attachment; the presenter receives a
     * view object bound to this fragment instance.
     */
    internal val presenter: MessageViewListener by lazy { InboxPresenterFactory.getPresenter(FragmentMessageView()) }

    fun getMessageId(): String? {
        return displayedMessageId
    }

    /**
     * The presenter is notified even when the id does not change, e.g. calling setMessageId("a")
     * twice gives onMessageChanged("a", "a") the second time.
     */
    fun setMessageId(value: String?) {
        val oldValue = displayedMessageId
        this.displayedMessageId = value
        presenter.onMessageChanged(oldValue, value)
    }

    //region LifeCycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.onScreenDisplayed(isTablet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = (inflater.inflate(R.layout.push_fragment_inbox_message, container, false))

    override fun onDestroyView() {
        // The web view is destroyed before super.onDestroyView, while the fragment's view can
        // still be looked up.
        view?.findViewById<UAWebView>(R.id.push_inbox_message)?.destroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onScreenHidden(isTablet)
    }

    override fun onPause() {
        super.onPause()
        // requireView throws if no view exists, so this relies on onPause running only while the
        // view from onCreateView is alive.
        requireView().findViewById<UAWebView>(R.id.push_inbox_message).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<UAWebView>(R.id.push_inbox_message).onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(ARG_MESSAGE_ID, displayedMessageId)
        outState.putInteger(ARG_LAST_ERROR, lastErrorCode)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops a fetch that is still running from reporting to the presenter
        // after the fragment is no longer visible.
        fetchTask?.cancel()
        fetchTask = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view.findViewById<UAWebView>(R.id.push_inbox_message)) {
            webViewClient = InboxWebViewClient(this@InboxMessageFragment)
            webChromeClient = ActivityWebChromeClient(activity)
            // Colour value 0 is fully transparent, so the web view shows whatever lies behind it.
            setBackgroundColor(0)
        }

        view.findViewById<Button>(R.id.push_inbox_message_error_retry).apply {
            // The id is read when the button is clicked, so a retry uses the current message id,
            // not the id at view creation.
            setOnClickListener { presenter.onRetryButtonClick(displayedMessageId) }
        }

        // Only on recreation: the saved id and error overwrite the fields, and the presenter then
        // decides what to show; on first creation nothing is reported here.
        if (savedInstanceState != null) {
            displayedMessageId = savedInstanceState.getString(ARG_MESSAGE_ID)
            lastErrorCode = savedInstanceState.getInteger(ARG_LAST_ERROR)
            presenter.onStateRestored(displayedMessageId, lastErrorCode)
        }
    }

    //endregion

    /**
     * Applies the presenter's view commands to this fragment's views.
     */
    inner class FragmentMessageView : MessageView {

        //region MessageView Implementation

        override fun cleanLastErrorCode() {
            lastErrorCode = null
        }

        override fun displayMessage(iMessage: InboxMessage) {
            // Like most commands below, this does nothing when the view is gone, so calls that
            // arrive after onDestroyView are ignored.
            view?.findViewById<UAWebView>(R.id.push_inbox_message)?.loadRichPushMessage(iMessage)
        }

        override fun fetchMessage(messageId: String) {
            // A cached message is reported as a success straight away; otherwise the inbox is
            // refreshed and the lookup is repeated, which can still give null after a successful
            // fetch.
            val message = inbox.getMessage(messageId)
            if (message != null) {
                presenter.onMessageFetchFinished(message, true)
            } else {
                fetchTask?.cancel()
                fetchTask = inbox.fetchMessages(null, object : Inbox.FetchCallback {
                    override fun onFinished(isSucceed: Boolean) {
                        presenter.onMessageFetchFinished(inbox.getMessage(messageId), isSucceed)
                    }
                })
            }
        }

        override fun hideEmptyMessage() {
            view?.findViewById<TextView>(R.id.push_inbox_message_empty)?.visibility = View.INVISIBLE
        }

        override fun hideError() {
            view?.findViewById<LinearLayout>(R.id.push_inbox_message_error)?.visibility = View.INVISIBLE
        }

        override fun hideLoadingProgress() {
            view?.findViewById<ProgressBar>(R.id.push_inbox_progress)?.visibility = View.INVISIBLE
        }

        override fun hideMessage() {
            view?.findViewById<UAWebView>(R.id.push_inbox_message)?.visibility = View.INVISIBLE
        }

        override fun hideRetryButton() {
            // GONE removes the retry button from the layout, while the other views are set
            // INVISIBLE and keep their space.
            view?.findViewById<Button>(R.id.push_inbox_message_error_retry)?.visibility = View.GONE
        }

        override fun lockOrientation() {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        override fun openWebBrowser(url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            requireContext().apply {
                // If no activity can handle the URL, the intent is dropped instead of raising
                // ActivityNotFoundException.
                if (intent.resolveActivity(packageManager) != null) startActivity(intent)
            }
        }

        override fun recreateWindow() {
            activity?.recreate()
        }

        override fun setDisplayedMessage(iDisplayedMessage: InboxMessage) {
            displayedMessage = iDisplayedMessage
        }

        override fun setErrorDescription(errorDescription: ErrorDescription) {
            view
                ?.findViewById<TextView>(R.id.push_inbox_message_error_description)
                ?.text = getString(when (errorDescription) {
                ErrorDescription.NO_LONGER_AVAILABLE -> R.string.push_inbox_error_no_longer_available
                ErrorDescription.ERROR_FAILED_TO_LOAD -> R.string.push_inbox_error_failed_to_load
            })
        }

        override fun setLastErrorCode(lastErrorCode: Int) {
            // The qualified this is needed because the parameter has the same name as the
            // fragment's property.
            this@InboxMessageFragment.lastErrorCode = lastErrorCode
        }

        override fun setMessageAsRead(iMessage: InboxMessage) {
            iMessage.markRead()
        }

        override fun showEmptyMessage() {
            view?.findViewById<TextView>(R.id.push_inbox_message_empty)?.visibility = View.VISIBLE
        }

        override fun showError() {
            view?.findViewById<LinearLayout>(R.id.push_inbox_message_error)?.visibility = View.VISIBLE
        }

        override fun showLoadingProgress() {
            view?.findViewById<ProgressBar>(R.id.push_inbox_progress)?.visibility = View.VISIBLE
        }

        override fun showMessage() {
            view?.findViewById<UAWebView>(R.id.push_inbox_message)?.visibility = View.VISIBLE
        }

        override fun showRetryButton() {
            view?.findViewById<Button>(R.id.push_inbox_message_error_retry)?.visibility = View.VISIBLE
        }

        override fun unlockOrientation() {
            // UNSPECIFIED hands orientation back to the system and undoes the portrait lock set by
            // lockOrientation.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        //endregion
    }
}
