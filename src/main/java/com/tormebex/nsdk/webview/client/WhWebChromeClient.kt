/*
 * Passes the URL of a requested new window to CustomTabHelper instead of opening it in this
 * WebView. onCreateWindow first checks what the user touched. For an image or an image link, it
 * asks the WebView for the focused node's href and reads its "url" entry; for anything else, it
 * takes the hit test's extra. Only when no URL is found that way does extractAndOpenUrl give
 * WebView a hidden child WebView, whose client catches the first navigation.
 */
package com.tormebex.nsdk.webview.client

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormebex.nsdk.webview.CustomTabHelper

class WhWebChromeClient : WebChromeClient() {
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val result = view.hitTestResult
        var data: String? = null

        // Both image types go through requestFocusNodeHref, because for them the hit test's extra
        // holds the image source rather than the link target.
        if (result.type == WebView.HitTestResult.IMAGE_TYPE ||
                result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val handler = view.handler.obtainMessage()
            view.requestFocusNodeHref(handler)
            data = handler.data.getString("url")

            if (data != null && data.isNotEmpty()) {
                CustomTabHelper(view.context, data)
            }
        } else {
            data = result.extra

            if (data != null) {
                CustomTabHelper(view.context, data)
            } else {
                if (resultMsg != null) {
                    extractAndOpenUrl(view, resultMsg)
                }
            }
        }

        // Returns true on every branch, including the image branch where the URL came back null or
        // empty and nothing was passed on.
        return true
    }

    private fun extractAndOpenUrl(view: WebView, resultMsg: Message) {
        // This WebView is never shown. Its client sends the first navigation to CustomTabHelper
        // and returns true, so nothing loads in it, and then destroys it.
        val newWebView = WebView(view.context)
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                CustomTabHelper(view.context, url)
                view.post { view.destroy() }
                return true
            }
        }
        // The cast throws if resultMsg.obj is not a WebViewTransport.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
    }
}
