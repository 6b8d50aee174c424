/*
 * Top-level parsed config holding an optional user agent string and optional URL handlers.
 */
package com.tormebex.nsdk.webview.config.parser.model

data class WebViewConfigResponse(val userAgent: String?, val urlHandlers: UrlHandlers?)
