/*
 * Drives MessageBus on a WebView attached to an activity. The test calls the NativeBridge
 * interface as the page would and reads back the JS the bus evaluates. After register and
 * handshake, a status message of available makes the bus subscribe its topics and report Connected
 * to the shared interactor observable. Incoming envelopes reach only subscribers of their topic,
 * and publish wraps data in an envelope with a timestamp. When the status stays other than
 * available, the bus is detached after a minute.
 */
package com.tormebex.web.messagebus

import android.app.Activity
import app.jsbridge.JsBridge
import com.tormebex.nsdk.webview.WebView
import com.tormebex.web.interactor.WebInteractorObservableProvider
import observable.InteractorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The page's side is played here: it calls the bridge the app exposes under the name the
 * Application configured, and the JS the app evaluates is read back from the WebView.
 */
@RunWith(RobolectricTestRunner::class)
class MessageBusTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity).also { activity.setContentView(it) }
    private val shadow = shadowOf(webView)
    private val bus = MessageBus(webView)
    private val interactor = WebInteractorObservableProvider.getInteractorObservable()

    /**
     * Builds the JSON envelope the bridge takes, always with an origin header of page.
     */
    private fun envelope(topic: String, data: String) =
        """{"topic": "$topic", "timestamp": 1, "headers": {"origin": "page"}, "data": $data}"""

    @Test
    fun afterTheHandshakeTheBusCarriesTopicsBothWays() {
        val received = mutableListOf<Pair<String, Map<String, String>>>()
        // A subscriber is a topic paired with an array of callbacks, each taking the data string
        // and the headers map.
        bus.addSubscriber("wh.common.event.ui.zenvoLix.clicked" to arrayOf({ data: String, headers: Map<String, String> -> received.add(data to headers); Unit }))
        bus.register()
        bus.handshake()
        assertEquals("window.messageBus.handshake()", shadow.lastEvaluatedJavascript)

        val bridge = shadow.getJavascriptInterface("NativeBridge") as JsBridge
        bridge.nativeCallback(envelope("wh.common.event.messagebus.status", """{"status": "available"}"""))
        ShadowLooper.idleMainLooper()
        // The bus subscribes its topics on the page side only after the available status arrives.
        assertEquals("window.messageBus.subscribe('wh.common.event.ui.zenvoLix.clicked')", shadow.lastEvaluatedJavascript)
        assertEquals(InteractorEvent.Connected, interactor.get())

        bridge.nativeCallback(envelope("wh.common.event.ui.zenvoLix.clicked", """{"id": 7}"""))
        bridge.nativeCallback(envelope("wh.common.event.other", "{}"))
        ShadowLooper.idleMainLooper()
        // The data reaches the subscriber re-serialised without spaces, together with its headers;
        // the other topic has no subscriber and adds nothing.
        assertEquals(listOf("""{"id":7}""" to mapOf("origin" to "page")), received)

        bus.publish("wh.app.event", """{"x": 1}""")
        // The timestamp differs on each call, so only the start and end of the script are checked;
        // the data comes out compact and the headers empty.
        val script = shadow.lastEvaluatedJavascript
        assertTrue(script, script.startsWith("""window.messageBus.publish({"topic":"wh.app.event","timestamp":"""))
        assertTrue(script, script.endsWith(""","headers":{},"data":{"x":1}})"""))
    }

    @Test
    fun aBusThatIsNotReadyInAMinuteIsDetached() {
        bus.register()
        shadow.getJavascriptInterface("NativeBridge").let { it as JsBridge }
            .nativeCallback(envelope("wh.common.event.messagebus.status", """{"status": "loading"}"""))
        // Advancing the main looper by 60 seconds lets the readiness timeout fire, after which the
        // bridge interface is removed and the interactor shows Disconnected.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertNull(shadow.getJavascriptInterface("NativeBridge"))
        assertEquals(InteractorEvent.Disconnected, interactor.get())
    }
}
