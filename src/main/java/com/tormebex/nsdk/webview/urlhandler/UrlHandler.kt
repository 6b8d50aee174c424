package com.tormebex.nsdk.webview.urlhandler

import android.webkit.WebResourceRequest

/**
 * A rule for URL loading: its matchers pick the URLs, and its executor (see urlHandlerExecutor)
 * says what happens to them. When shouldContinue is false, no handler after it runs.
 */
abstract class UrlHandler {
    abstract val shouldContinue: Boolean
    abstract val matchers: MutableSet<(String) -> Boolean>

    /**
     * True when any matcher accepts the request URL.
     */
    fun isMatching(request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return matchers.any { it(url) }
    }
}
