/*
 * Reloads a request's URL in the WebView with the handler's headers unless they are already
 * present, returning true when it took over the load.
 */
package com.tormebex.nsdk.webview.urlhandler.header

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.urlhandler.UrlHandlerExecutor

internal class HeaderUrlHandlerExecutor(
    private val handler: HeaderUrlHandler
) : UrlHandlerExecutor(handler) {

    /**
     * True only if each handler entry appears with an equal value: {A=1} passes for request
     * {A=1,B=2}, fails for {A=2} or null headers.
     */
    private fun hasAllHandlerHeaders(request: WebResourceRequest): Boolean =
        request.requestHeaders?.let { headers ->
            handler.headers
                .filterNot { headers[it.key] == it.value }
                .isEmpty()
        } ?: false

    private fun urlString(request: WebResourceRequest) =
        request.url.toString()

    override fun handle(webView: WebView, request: WebResourceRequest): Boolean {
        // When every header already matches, the request goes on unchanged.
        if (hasAllHandlerHeaders(request)) {
            return false
        } else {
            webView.loadUrl(urlString(request), handler.headers)
        }
        return true
    }
}
