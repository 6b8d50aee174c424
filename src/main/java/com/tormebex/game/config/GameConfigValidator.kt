/*
 * Turns a raw string into a web view configuration by parsing it, then converting the parsed
 * result.
 */
package com.tormebex.game.config

import com.tormebex.nsdk.webview.config.WebViewConfig
import com.tormebex.nsdk.webview.config.parser.WebViewConfigParser
import com.tormebex.nsdk.webview.config.parser.toWebViewConfig

internal val parserFunction: (String) -> WebViewConfig = { WebViewConfigParser.parse(it).toWebViewConfig() }
