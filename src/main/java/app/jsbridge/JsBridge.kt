package app.jsbridge

import android.webkit.JavascriptInterface
import analytics.event.EventListener2
import unnamed.LoggerHolder
import push.envelope.EnvelopeParser

object JsBridge {
    var onEvent: EventListener2? = null

    /**
     * Native callback used by JS to call back into the SDK.
     */
    @JavascriptInterface
    fun nativeCallback(message: String) {
        // A message that fails to parse is logged raw and not forwarded. A missing data field is
        // sent as an empty string.
        EnvelopeParser.parse(message)?.let {
            onEvent?.onEvent(it.topic, it.data ?: "", it.headers)
            LoggerHolder.logger.d(
                "JS",
                "Received action: ${it.topic} with envelope: $it"
            )
        }
            ?: LoggerHolder.logger.d("JS", "Illegal data in callback: $message")

    }

    /**
     * Native callback used by JS to call back into the SDK with an action and its data.
     */
    @JavascriptInterface
    fun nativeCallback(action: String, data: String) {
        // Two-argument form for JS callers that pass action and data separately. No headers are
        // forwarded.
        onEvent?.onEvent(action, data)
        LoggerHolder.logger.d("JS", "Received action: $action with data: $data")
    }
}
