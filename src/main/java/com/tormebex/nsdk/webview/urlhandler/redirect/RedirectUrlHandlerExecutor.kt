/*
 * Loads the handler's destination in the WebView, ignoring the request's URL and headers, and
 * always returns true; no extra headers are sent.
 */
package com.tormebex.nsdk.webview.urlhandler.redirect

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.urlhandler.UrlHandlerExecutor

internal class RedirectUrlHandlerExecutor(private val handler: RedirectUrlHandler) : UrlHandlerExecutor(handler) {

    override fun handle(webView: WebView, request: WebResourceRequest): Boolean {
        webView.loadUrl(handler.destination)
        return true
    }
}
