/*
 * Splits the inbox between a child list fragment and an optional child message pane, with a
 * presenter making the decisions. The presenter comes from PresenterFactory with the
 * push_is_tablet flag and answers through PresenterView. PresenterView either fills the pane,
 * opens InboxMessageActivity or locks and unlocks orientation. List clicks and deletes reach the
 * presenter through a callback that is set in onViewCreated and cleared in onDestroyView. The
 * presenter is notified on attach and detach.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageActivity
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageFragment
import app.dornenia.PresenterFactory
import com.urbanairship.messagecenter.InboxMessage
import inbox.MessageActionListener
import inbox.MessageDisplay
import kotlin.LazyThreadSafetyMode
import settings.SettingsHolder
import who.whsportsbookitaly.R

@Instrumented
open class InboxFragment: Fragment() {

    /**
     * It is declared inner so it can reach this fragment's child fragments, host activity and
     * context.
     */
    inner class PresenterView: MessageDisplay {
        override fun displayMessage(messageId: String?) {
            SettingsHolder.defaultInstance.i(
                "UI", "Message id set in message fragment")
            // With no pane in the layout, messageFragment is null and the id is dropped.
            messageFragment?.setMessageId(messageId)
        }


        override fun displayMessageInSeparateWindow(messageId: String) {
            SettingsHolder.defaultInstance.i("UI", "Showing message activity")
            // requireContext throws if the fragment is not attached at this point.
            startActivity(InboxMessageActivity.getIntent(requireContext(), messageId))
        }


        override fun lockOrientation() {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        override fun unlockOrientation() {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

    }

    private val messageFragment: InboxMessageFragment?
        get() {
            // The soft cast gives null when no InboxMessageFragment sits under this id, so callers
            // must handle a layout without the pane.
            return (childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message) as? InboxMessageFragment)
        }

    fun getMessageListFragment(): InboxMessageListFragment {
        return childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message_list) as InboxMessageListFragment
    }

    /**
     * resources needs an attached context, so the first access must come after attach, as onAttach
     * does; NONE skips locking and assumes main-thread use only.
     */
    val presenter by lazy(LazyThreadSafetyMode.NONE) {
        PresenterFactory.getPresenter(PresenterView(), resources.getBoolean(
            R.bool.push_is_tablet
        ))}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TraceMachine.enterMethod(null,"InboxFragment#onCreateView", null);
        val view = inflater.inflate(R.layout.push_fragment_inbox, container, false)
        TraceMachine.exitMethod();
        return view;
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is normally the first access, which creates the presenter once the context is
        // available.
        presenter.onScreenDisplayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMessageListFragment().setMessageCallback(object: MessageActionListener {
            override fun onMessageClicked(message: InboxMessage) {
                SettingsHolder.defaultInstance.d(
                    "UI", "Message clicked in child: ${message}")
                presenter.onMessageClicked(message)
            }

            override fun onMessageDeleted(message: InboxMessage) {
                SettingsHolder.defaultInstance.d(
                    "UI", "Message deleted in child: ${message}")
                // The id currently shown in the pane, or null without one, is passed along so the
                // presenter can compare it with the deleted message.
                presenter.onMessageDeleted(message, messageFragment?.getMessageId())
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // This balances onScreenDisplayed from onAttach.
        presenter.onScreenHidden()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback stops the list from calling into this fragment's presenter once
        // its view is gone.
        getMessageListFragment().setMessageCallback(null)
    }

    fun setMessage(messageId: String?) {
        SettingsHolder.defaultInstance.d(
            "UI", "Message id changed in inbox fragment")
        // InboxActivity calls this after setContentView, when the fragment is attached and the
        // presenter can be built.
        presenter.onMessageIdChanged(messageId)
    }

}
