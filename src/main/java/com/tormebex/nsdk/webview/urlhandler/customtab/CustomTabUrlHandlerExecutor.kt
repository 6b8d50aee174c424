/*
 * Checks a WebView request's URL against the handler's matchers and, on a match, passes the view's
 * context and URL string to the custom-tab invoker, which is CustomTabHelper by default.
 */
package com.tormebex.nsdk.webview.urlhandler.customtab

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.CustomTabHelper
import com.tormebex.nsdk.webview.urlhandler.UrlHandlerExecutor

class CustomTabUrlHandlerExecutor(
    private val handler: CustomTabUrlHandler,
    private val customTabInvoker: (Context, String) -> Unit = CustomTabHelper
) : UrlHandlerExecutor(handler) {

    /**
     * Returns the match result itself; with an empty matcher set it is false and nothing is
     * opened.
     */
    override fun handle(webView: WebView, request: WebResourceRequest): Boolean {
        return request.matchUrl().also { matchUrl ->
            if (matchUrl) {
                customTabInvoker.invoke(webView.context, request.urlString())
            }
        }
    }

    // The URL matches when any matcher of the handler accepts it.
    private fun WebResourceRequest.matchUrl() =
        handler.matchers.any { it.invoke(urlString()) }

    private fun WebResourceRequest.urlString() =
        url.toString()
}
