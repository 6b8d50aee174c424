/*
 * A URL handler model with an optional redirect destination; shouldContinue is a var, so it can
 * change after construction.
 */
package com.tormebex.nsdk.webview.config.parser.model

data class RedirectUrlHandlerModel(override val type: String, override val matchers: Matchers?, override var shouldContinue: Boolean?, val destination: String?) : UrlHandlerModel
