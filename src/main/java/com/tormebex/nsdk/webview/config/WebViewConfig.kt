/*
 * Mutable user agent plus URL handlers in their final order.
 */
package com.tormebex.nsdk.webview.config

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

data class WebViewConfig(
    var userAgent: String? = null,
    val urlHandlers: List<UrlHandler> = emptyList()
)
