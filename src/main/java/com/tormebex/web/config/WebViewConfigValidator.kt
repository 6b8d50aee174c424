package com.tormebex.web.config

import com.tormebex.nsdk.webview.config.WebViewConfig
import com.tormebex.nsdk.webview.config.parser.WebViewConfigParser
import com.tormebex.nsdk.webview.config.parser.toWebViewConfig

/**
 * Parses a web view config JSON string into a [WebViewConfig].
 */
public val parserFunction: (String) -> WebViewConfig = { _json: String ->
    WebViewConfigParser.parse(_json).toWebViewConfig()
}
