/*
 * Exposes the URL handler settings as a feature toggle with a fixed name and version, and hands
 * each candidate configuration string to an injected predicate for checking.
 */
package com.tormebex.web.ota

import webview.config.WebViewConfigValidator
import app.ota.FeatureToggle

class UrlHandlerComponentInfo constructor(
    override val defaultConfig: String,
    private val validator: (String) -> Boolean
) : FeatureToggle {
    constructor(defaultConfig: String) : this(defaultConfig, WebViewConfigValidator())

    companion object {
        const val URL_HANDLER_NAME = "urlHandlers"
        private const val URL_HANDLER_VERSION = "2.4.0"
    }

    override val name = URL_HANDLER_NAME
    override val version = URL_HANDLER_VERSION

    /**
     * Returns the predicate's verdict unchanged; no other checks run here.
     */
    override fun validate(configuration: String): Boolean {
        return validator(configuration)
    }
}
