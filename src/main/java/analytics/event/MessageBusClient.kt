package analytics.event

import android.webkit.WebView
import app.message.Message

/**
 * The native end of the page's JS message bus: it is exposed to one WebView at a time, and the
 * page's events reach [onEvent].
 */
interface MessageBusClient {

    var onEvent: EventListener2?

    fun register(webView: WebView)

    fun unregister()

    fun handshake()

    fun subscribe(vararg actions: String)

    fun publish(topic: String, data: String)

    fun publish(message: Message)
}
