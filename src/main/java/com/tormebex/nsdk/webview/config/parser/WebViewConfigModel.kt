/*
 * Handlers keyed by name, plus the list of keys that sets their order.
 */
package com.tormebex.nsdk.webview.config.parser

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

data class WebViewConfigModel(
    var userAgent: String? = null,
    val urlHandlers: Map<String, UrlHandler> = emptyMap(),
    val order: List<String> = emptyList()
)
