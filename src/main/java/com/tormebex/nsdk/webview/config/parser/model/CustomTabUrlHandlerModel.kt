/*
 * Parsed config for a custom tab handler.
 */
package com.tormebex.nsdk.webview.config.parser.model

/**
 * The mapper reads only matchers; shouldContinue defaults to false.
 */
data class CustomTabUrlHandlerModel(override val type: String,
                                    override val matchers: Matchers?,
                                    override var shouldContinue: Boolean? = false) : UrlHandlerModel
