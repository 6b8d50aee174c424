/*
 * Lists handlers in the order given by the key sequence. Keys with no handler are skipped, and
 * handlers whose key is not listed are left out.
 */
package com.tormebex.nsdk.webview.config.parser

import com.tormebex.nsdk.webview.config.WebViewConfig

internal fun WebViewConfigModel.toWebViewConfig(
    order: List<String> = this.order
): WebViewConfig =
    WebViewConfig(
        userAgent = userAgent,
        urlHandlers = order
            .mapNotNull { key -> urlHandlers[key] }
    )
