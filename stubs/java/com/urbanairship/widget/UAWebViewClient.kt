// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the client of a
// message web view. A link uairship://run-actions?<action name>=<value>&... runs those actions
// (the value is JSON, or else taken as a string) with the shown message's id in their extras.
package com.urbanairship.widget

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionArguments
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage

open class UAWebViewClient : WebViewClient() {

    /** True when the URL ran actions. */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (uri.scheme != "uairship" || uri.host != "run-actions") return false
        val extras = Bundle()
        (view as? UAWebView)?.currentMessage?.let { extras.putString(PushMessage.EXTRA_RICH_PUSH_ID, it.messageId) }
        for (name in uri.queryParameterNames) {
            val text = uri.getQueryParameter(name)
            val value = try {
                JsonValue.parseString(text)
            } catch (e: JsonException) {
                JsonValue.wrap(text)
            }
            UAirship.shared().actionRegistry.run(name, ActionArguments(value, extras))
        }
        return true
    }
}
