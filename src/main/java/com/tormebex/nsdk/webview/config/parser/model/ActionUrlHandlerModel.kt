/*
 * Parsed config for an action url handler.
 */
package com.tormebex.nsdk.webview.config.parser.model

/**
 * A null shouldContinue maps to true; actions pass through unchanged.
 */
data class ActionUrlHandlerModel(override val type: String,
                                 override val matchers: Matchers?,
                                 override var shouldContinue: Boolean?,
                                 val actions: List<String>?) : UrlHandlerModel
