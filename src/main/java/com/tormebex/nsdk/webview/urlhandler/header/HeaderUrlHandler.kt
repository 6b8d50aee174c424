/*
 * Holds the headers a matched request must carry, plus URL predicates; shouldContinue is fixed to
 * true.
 */
package com.tormebex.nsdk.webview.urlhandler.header

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

internal data class HeaderUrlHandler(
    override val matchers: MutableSet<(String) -> Boolean> = mutableSetOf(),
    val headers: Map<String, String>
) : UrlHandler() {
    override val shouldContinue: Boolean = true
}
