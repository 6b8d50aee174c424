/*
 * Parsed config for a header url handler.
 */
package com.tormebex.nsdk.webview.config.parser.model

/**
 * The mapper copies headers and matchers but does not read shouldContinue.
 */
data class HeaderUrlHandlerModel(override val type: String,
                                 override val matchers: Matchers?,
                                 override var shouldContinue: Boolean?,
                                 val headers: Map<String, String>?) : UrlHandlerModel
