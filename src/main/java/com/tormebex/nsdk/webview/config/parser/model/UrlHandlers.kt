/*
 * Pairs an optional list of strings named order with an optional map of handler models keyed by
 * string.
 */
package com.tormebex.nsdk.webview.config.parser.model

data class UrlHandlers(val order: List<String>?, val handlers: Map<String, UrlHandlerModel>?)
