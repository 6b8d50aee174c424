/*
 * Describes a handler that only carries URL matchers and always reports shouldContinue as false.
 */
package com.tormebex.nsdk.webview.urlhandler.customtab

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

data class CustomTabUrlHandler(
    override val matchers: MutableSet<(String) -> Boolean> = mutableSetOf()
) : UrlHandler() {
    override val shouldContinue: Boolean = false
}
