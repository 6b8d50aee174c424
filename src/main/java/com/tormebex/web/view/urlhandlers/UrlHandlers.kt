/*
 * Builds web view URL handlers using the SDK's builder blocks. One handler carries the caller's
 * custom headers and is scoped to the given URL prefixes. The other two tag matching URLs with a
 * named action. Each call creates a new handler.
 */
package com.tormebex.web.view.urlhandlers

import com.tormebex.nsdk.webview.urlhandler.UrlHandler
import com.tormebex.nsdk.webview.urlhandler.action.actionUrlHandler
import com.tormebex.nsdk.webview.urlhandler.header.headerUrlHandler

fun getHeaderUrlHandler(
    customHeaders: Map<String, String>,
    baseUrlMatchers: Set<String>
): UrlHandler =
    headerUrlHandler {
        headers = customHeaders
        matchers {
            prefixUrlMatchers = baseUrlMatchers
        }
    }


fun getHttpWarningActionHandler(): UrlHandler =
    actionUrlHandler {
        shouldContinue = true
        actions = listOf("HTTP_CONNECTION")
        matchers {
            prefixUrlMatchers = setOf("http://")
        }
    }

fun getReconnectActionHandler(baseUrlMatchers: Set<String>): UrlHandler =
    actionUrlHandler {
        shouldContinue = true
        actions = listOf("reconnect")
        matchers {
            prefixUrlMatchers = baseUrlMatchers
        }
    }
