package app.messagebus

import android.webkit.WebView
import analytics.event.EventListener2 as OnEvent
import app.jsbridge.JsBridge
import unnamed.LoggerHolder
import com.tormebex.nsdk.jsbridge.WebMessageBusOnEventCallback
import com.tormebex.nsdk.messagebusstatus.model.Status
import com.tormebex.nsdk.utils.delegate.ref
import messagebus.MessageBus2 as MessageBus

/**
 * Defines the [MessageBusStatusProvider] aiming to listen to Javascript events at Kotlin-side
 * through a web view bridge.
 */
internal class MessageBusStatusProvider(
    private val jsBridgeName: String = MessageBus.instance.config.jsBridgeName,
    private val onEventCallback: WebMessageBusOnEventCallback = WebMessageBusOnEventCallback(),
    private val messageBus: JsBridge = JsBridge
) : WebViewBridge {
    /**
     * Defines an [OnEvent] object which forwards the events received through the bridge to
     * [onEventCallback].
     */
    private val eventListener = object : OnEvent {
        override fun onEvent(eventName: String, eventData: String, params: Map<String, String>) {
            // params is dropped; only the event name and data reach onEventCallback.
            onEventCallback.onEvent(eventName, eventData)
        }
    }

    /** Status change callback, delegated to the `onStatusChanged` property of [onEventCallback]. */
    private var statusChanged: ((Status) -> Unit)? by ref(onEventCallback::onStatusChanged)
    override fun getOnStatusChanged() = statusChanged
    override fun setOnStatusChanged(onStatusChanged: ((Status) -> Unit)?) { statusChanged = onStatusChanged }

    /** Sets the event listener on [messageBus] again. */
    override fun reconnect() {
        // Only restores the listener; the Javascript interface added in register is not added
        // again.
        messageBus.onEvent = eventListener
    }

    /**
     * Sets the event listener on [messageBus] and adds it to the [view] as the Javascript interface
     * named [jsBridgeName].
     */
    override fun register(view: WebView) {
        // The listener is set before the bridge is exposed to the page.
        messageBus.onEvent = eventListener
        view.addJavascriptInterface(messageBus, jsBridgeName)
        LoggerHolder.instance.logger.d("LIFECYCLE", "MessageBusStatusProvider registered")
    }

    /**
     * Removes the Javascript interface named [jsBridgeName] from the [view] and clears the status
     * callbacks.
     */
    override fun unregister(view: WebView) {
        // The name must match the one passed to addJavascriptInterface in register, or the bridge
        // stays attached.
        view.removeJavascriptInterface(jsBridgeName)
        // Clears the status callback so onEventCallback no longer reports status after the view is
        // unregistered.
        onStatusChanged = null
        onEventCallback.onStatusChanged = null
        LoggerHolder.instance.logger.d("LIFECYCLE", "MessageBusStatusProvider unregistered")
    }
}
