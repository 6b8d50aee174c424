// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the web view that
// shows a message-centre message, and remembers which one it shows.
package com.urbanairship.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.urbanairship.messagecenter.InboxMessage

open class UAWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    var currentMessage: InboxMessage? = null
        private set

    init {
        settings.javaScriptEnabled = true
    }

    fun loadRichPushMessage(message: InboxMessage) {
        currentMessage = message
        loadDataWithBaseURL(null, message.body, "text/html", "utf-8", null)
    }
}
