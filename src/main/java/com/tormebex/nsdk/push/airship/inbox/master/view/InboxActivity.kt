/*
 * Shows the push inbox screen and forwards the message id that launched it to the hosted
 * InboxFragment. getMessageId reads the id from one of two intent shapes: the view-message action
 * carries it in the data URI, and intents from getIntent carry it in an extra. onCreate forwards
 * the id only on a fresh start, while onNewIntent forwards it on every new intent.
 * trackPushMessageOpened then reports the opening, and onStart and onStop report visibility to
 * ApplicationStateMonitor.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.urbanairship.push.PushMessage
import config.AdapterConfig
import who.whsportsbookitaly.R

@Instrumented
class InboxActivity : AppCompatActivity() {

    companion object {

        /** View message action  */
        var viewMessageAction = "com.urbanairship.VIEW_RICH_PUSH_MESSAGE"

        /**
         * Factory method that creates a new intent for the inbox activity.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, messageId: String? = null): Intent {
            return Intent(context, InboxActivity::class.java).apply {
                // The extra is added only for a non-null id, so getIntent(context) opens the inbox
                // with getMessageId returning null and no message selected.
                messageId?.let {
                    this.putExtra("com.tormebex.nsdk.push.MESSAGE_ID", messageId)
                }
            }
        }
    }

    val inboxFragment: InboxFragment
        get() {
            // The hard cast requires push_activity_inbox to hold an InboxFragment under this id
            // and throws otherwise, so it is valid only after setContentView.
            return supportFragmentManager.findFragmentById(R.id.push_fragment_inbox) as InboxFragment
        }

    fun getMessageId(): String? {
        // For the view action the id is the URI's scheme-specific part, so "message:abc" gives
        // "abc"; other intents read the extra written by getIntent.
        return if (intent?.action == viewMessageAction) {
            intent.data?.schemeSpecificPart
        } else {
            intent.getStringExtra("com.tormebex.nsdk.push.MESSAGE_ID")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("InboxActivity");
        TraceMachine.enterMethod(null,"InboxActivity#onCreate", null);
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.push_activity_inbox)
        supportActionBar?.let {
            it.title = getString(R.string.push_activity_inbox_title)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Skipping this when state is restored keeps a recreation, such as a rotation, from
        // reapplying the message and tracking the open a second time.
        if (savedInstanceState == null && getMessageId() != null) {
            // set the message only when the activity is first created.
            inboxFragment.setMessage(getMessageId())
            trackPushMessageOpened()
        }
        TraceMachine.exitMethod();
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getMessageId reads the activity's own intent, so it must be replaced first or the
        // previous id is sent; unlike onCreate, a null id is forwarded here too.
        this.setIntent(intent)
        inboxFragment.setMessage(getMessageId())
        trackPushMessageOpened()
    }

    /**
     * A push notification opens its message with viewMessageAction, its intent carrying the push:
     * that opening is tracked with the message's id, title and alert.
     */
    private fun trackPushMessageOpened() {
        // Only view-message intents are tracked, so inbox launches built by getIntent never report
        // an open.
        if (intent.action == viewMessageAction) {
            AdapterConfig.tracker.trackPushMessageOpened(
                getMessageId(), intent.getStringExtra(PushMessage.EXTRA_TITLE), intent.getStringExtra(PushMessage.EXTRA_ALERT)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button closes this activity rather than navigating to a parent screen.
            android.R.id.home -> {
                this.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, so every start report is balanced by a stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
