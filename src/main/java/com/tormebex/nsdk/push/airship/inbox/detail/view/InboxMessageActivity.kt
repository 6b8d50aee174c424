/*
 * Shows one Airship inbox message. The id comes from the launching intent's extra; it is passed to
 * the InboxMessageFragment in the layout and looked up in the shared Airship inbox to title the
 * action bar. onNewIntent replaces the intent and repeats the fragment and title steps, so a
 * reused instance switches to the new message. Up navigation goes to the declared parent activity
 * and rebuilds a back stack when this screen runs outside the app's task. Lifecycle callbacks also
 * report to New Relic.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.VisibleForTesting
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.urbanairship.UAirship
import base.BaseActivity
import emoji.EmojiProcessorHolder
import kotlin.LazyThreadSafetyMode
import who.whsportsbookitaly.R

@Instrumented
internal class InboxMessageActivity : BaseActivity(), TraceFieldInterface{

    /**
     * Read only from resolveTitle on the main thread, so the lazy needs no locking.
     */
    // The screen keeps no trace state of its own.
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Fetched from EmojiProcessorHolder on first use, which is the first resolveTitle call.
     */
    @VisibleForTesting
    val emojiProcessor by lazy(LazyThreadSafetyMode.NONE) { EmojiProcessorHolder.emojiProcessor }

    /**
     * The cast throws if no fragment with that id exists or it has another type, so call this only
     * after setContentView.
     */
    internal fun getMessageFragment(): InboxMessageFragment {
        return supportFragmentManager.findFragmentById(R.id.push_fragment_inbox_message)
            as InboxMessageFragment
    }

    /**
     * Null when the screen is launched without an id, which getIntent allows.
     */
    internal fun getMessageId(): String? {
        return intent?.getStringExtra(EXTRA_MESSAGE_ID)
    }

    internal fun resolveTitle(): CharSequence {
        val messageId = getMessageId()
        // Without an id, or when the inbox holds no message for it, message is null.
        val message = messageId?.let{
            UAirship.shared().inbox.getMessage(it)
        }

        // Only a present title goes through the emoji processor. A missing message or title falls
        // back to the no-title string.
        return message?.title?.let(emojiProcessor::process)
            ?: getString(R.string.push_inbox_hint_no_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("InboxMessageActivity")
        TraceMachine.enterMethod(null, "InboxMessageActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        // Must run before getMessageFragment, which looks up the fragment in this layout.
        setContentView(R.layout.push_activity_inbox_message)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(resolveTitle())
        }

        // The fragment receives the id even when it is null.
        getMessageFragment().setMessageId(getMessageId())
        TraceMachine.exitMethod()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Needed because getMessageId reads the activity's current intent, which would otherwise
        // remain the first one.
        setIntent(intent)
        getMessageFragment().setMessageId(getMessageId())

        supportActionBar?.apply {
            setTitle(resolveTitle())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                val upIntent = NavUtils.getParentActivityIntent(this)
                // Throws when the manifest declares no parent for this activity.
                if (upIntent == null) { throw IllegalStateException("No parent activity defined") }
                if (shouldUpRecreateTask(upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .startActivities()
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    navigateUpTo(upIntent)
                }
                // Reports the Up click as consumed.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_MESSAGE_ID = "com.tormebex.nsdk.push.MESSAGE_ID"

        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, messageId: String? = null) =
                Intent(context, InboxMessageActivity::class.java).also {
                    // With a null id no extra is added, so getMessageId later returns null.
                    if (messageId != null) {
                        it.putExtra(EXTRA_MESSAGE_ID, messageId)
                    }
                }
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, so the monitor tracks this screen's visibility.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
