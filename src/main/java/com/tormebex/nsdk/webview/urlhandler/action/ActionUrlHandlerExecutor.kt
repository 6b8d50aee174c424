package com.tormebex.nsdk.webview.urlhandler.action

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.urlhandler.UrlHandlerExecutor

class ActionUrlHandlerExecutor(
    private val handler: ActionUrlHandler,
    private val actionExecutor: ((String, WebView, WebResourceRequest) -> Boolean)?
) : UrlHandlerExecutor(handler) {

    /**
     * An empty action list leaves the request unhandled.
     */
    override fun handle(webView: WebView, request: WebResourceRequest): Boolean {
        // Without an action executor no action runs and the request is never handled.
        return if (actionExecutor != null) {
            // Every action is executed; the request counts as handled if any of them handled it.
            handler.actions.asSequence()
                .map { action -> actionExecutor.invoke(action, webView, request) }
                .fold(false) { acc, result -> acc || result }
        } else false
    }
}
