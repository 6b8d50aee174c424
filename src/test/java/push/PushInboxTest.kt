/*
 * PushInboxTest drives rich pushes end to end under Robolectric. Each test feeds a push into
 * Airship's push manager, lets the main looper run, and then checks the app's screens and stores.
 * push() idles the looper so that work queued by the push lands before any assertion.
 * messageList() forces a layout so the RecyclerView has bound view holders to inspect. Results are
 * read back from the shared UAirship inbox, the shadowed NotificationManager, and the dispatches
 * recorded by the Tealium instance named Analytics.
 */
package push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.view.View.MeasureSpec
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.messages.ZenvoLixPublisherBuilder
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxMessageListFragment
import com.tormebex.nsdk.webview.WebView
import com.tormebex.specialoffers.view.SpecialOffersActivity
import com.tormebex.web.messagebus.MessageBus
import com.tealium.library.Tealium
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.urbanairship.widget.UAWebView
import inbox.navigation.InboxIntentFactoryImpl
import notifications.NotificationSettingsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import who.whsportsbookitaly.R
import who.whsportsbookitaly.SportsbookApplication
import java.util.concurrent.TimeUnit

/**
 * Pushes arrive through the Airship stand-in's entry point (as its push receiver would hand them
 * on); the inbox, the page's counter and the settings are driven through the app's own screens.
 */
@RunWith(RobolectricTestRunner::class)
class PushInboxTest {

    private lateinit var app: SportsbookApplication

    /**
     * This is a getter, so every read goes to UAirship.shared() again instead of keeping one inbox
     * object.
     */
    private val inbox get() = UAirship.shared().inbox

    @Before
    fun takeOff() {
        app = RuntimeEnvironment.getApplication() as SportsbookApplication
    }

    private fun push(id: String, title: String) {
        UAirship.shared().pushManager.onPushReceived(
            PushMessage(mapOf(PushMessage.EXTRA_RICH_PUSH_ID to id, PushMessage.EXTRA_TITLE to title, PushMessage.EXTRA_ALERT to "<p>$title</p>"))
        )
        // Runs what the push handling posted to the main looper, so notifications, inbox entries
        // and bus messages exist before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** The message list, laid out on a phone-sized screen. */
    private fun messageList(activity: Activity): RecyclerView = activity.findViewById<RecyclerView>(R.id.push_inbox_list).apply {
        // Exact 1080x1920 specs and a layout pass make the RecyclerView create and bind holders;
        // without them findViewHolderForAdapterPosition returns null.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun aPushWithAMessageLandsInTheInboxAndItsCountReachesThePage() {
        val pageScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = WebView(pageScreen).also { pageScreen.setContentView(it) }
        val bus = MessageBus(page).apply { register() }
        // The publisher is given bus::publish and started before the push, so the push's count
        // update is published onto the page's bus.
        ZenvoLixPublisherBuilder().getPublisher(bus::publish).startPublishing()
        push("m1", "Free bet")

        // The bus message is read from the last JavaScript the shadow WebView evaluated; after one
        // push, both counts are expected to be 1.
        val script = shadowOf(page).lastEvaluatedJavascript
        assertTrue(script, script.contains(""""topic":"wh.common.event.native.zenvoLix.counter""""))
        assertTrue(script, script.contains(""""newMessages":1,"totalMessages":1"""))

        // The inbox is opened with the intent built by the app's own inbox intent factory.
        val inboxScreen = Robolectric.buildActivity(InboxActivity::class.java, InboxIntentFactoryImpl().getIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()
        val list = messageList(inboxScreen)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Free bet", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.push_item_title).text.toString())
    }

    @Test
    fun theNotificationOpensItsMessageWhichIsThenReadAndTracksTheOpening() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Notifications are enabled first, so the push posts exactly one notification, which
        // single() enforces.
        NotificationSettingsHolder.notificationSettingsRepository(app).setNotificationEnabled(true)
        push("m1", "Free bet")
        // The notification's content PendingIntent is unwrapped to the Intent it would fire, and
        // that Intent opens InboxActivity as a tap would.
        val link = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val inboxScreen = Robolectric.buildActivity(InboxActivity::class.java, link).setup().get()
        // InboxActivity is expected to start the message activity at once; that activity is built
        // below from its intent's class name.
        val opened = shadowOf(inboxScreen).nextStartedActivity
        // This is the latest dispatch with the app-launch event name; its message name joins the
        // title and the alert with a bar.
        val launch = Tealium.getInstance("Analytics")!!.dispatches.last { it["event_name"] == "Push message app launch" }
        assertEquals("m1", launch["wh.pushmessageid"])
        assertEquals("Free bet|<p>Free bet</p>", launch["wh.pushmessagename"])

        val messageScreen = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<Activity>, opened).setup().get()
        assertEquals("Free bet", (messageScreen as AppCompatActivity).supportActionBar!!.title.toString())
        val webView = messageScreen.findViewById<UAWebView>(R.id.push_inbox_message)
        assertEquals("m1", webView.currentMessage!!.messageId)
        // Calling onPageFinished by hand plays the message page finishing its load, after which
        // the inbox counts the message as read.
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        assertEquals(0, inbox.unreadCount)
    }

    @Test
    fun aMessageNoLongerInTheInboxSaysSoWithoutARetry() {
        // The requested id "gone" was never pushed, so the inbox has no such message.
        val inboxScreen = Robolectric.buildActivity(InboxActivity::class.java, InboxIntentFactoryImpl().getIntent(app, "gone")).setup().get()
        val opened = shadowOf(inboxScreen).nextStartedActivity
        val messageScreen = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<Activity>, opened).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.push_inbox_error_no_longer_available),
            messageScreen.findViewById<android.widget.TextView>(R.id.push_inbox_message_error_description).text.toString())
        // For a missing message, the retry button is expected to be GONE.
        assertEquals(android.view.View.GONE, messageScreen.findViewById<Button>(R.id.push_inbox_message_error_retry).visibility)
    }

    @Test
    fun aSwipedMessageComesBackOnUndoAndIsDeletedWhenTheSnackbarGoes() {
        push("m1", "Free bet")
        push("m2", "Cash out")
        val activity = Robolectric.buildActivity(InboxActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The message list fragment sits inside the inbox fragment, so it is found through that
        // fragment's child manager.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.push_fragment_inbox)!!
            .childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message_list) as InboxMessageListFragment
        val list = messageList(activity)
        fun swipeFirst() {
            // Swipes whichever holder is at position 0 through the fragment's own swipe handler,
            // laying the list out again because the adapter changes between swipes.
            fragment.ItemSwipeHandler().onSwiped(messageList(activity).findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
            ShadowLooper.idleMainLooper()
        }

        swipeFirst()
        assertEquals(1, list.adapter!!.itemCount)
        // The snackbar action undoes the swipe and the row returns; the inbox still holds both
        // messages because nothing has been deleted yet.
        activity.window.decorView.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, inbox.messages.size)

        swipeFirst()
        // Advancing five seconds lets the snackbar go, and only then is the swiped message deleted
        // and tracked. Since m1 remains, the row at position 0 was m2.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(listOf("m1"), inbox.messages.map { it.messageId })
        assertEquals("Rich Message Deleted", Tealium.getInstance("Analytics")!!.dispatches.last()["event_name"])
    }

    @Test
    fun optingOutInTheNotificationSettingsTurnsUserNotificationsOff() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        NotificationSettingsHolder.notificationSettingsRepository(app).setNotificationEnabled(true)
        push("m1", "Free bet")
        assertEquals(1, notifications.allNotifications.size)

        val settings = Robolectric.buildActivity(SpecialOffersActivity::class.java).setup().get()
        // The special offers screen's secondary button opts out: Airship user notifications and
        // the stored setting both turn off, and the screen finishes.
        settings.findViewById<Button>(R.id.uikit_secondary_button).performClick()
        assertFalse(UAirship.shared().pushManager.getUserNotificationsEnabled())
        assertEquals(false, NotificationSettingsHolder.notificationSettingsRepository(app).isNotificationEnabled())
        assertTrue(settings.isFinishing)
        push("m2", "Cash out")
        // The count stays at 1, so the second push posted no notification.
        assertEquals(1, notifications.allNotifications.size)
    }
}
