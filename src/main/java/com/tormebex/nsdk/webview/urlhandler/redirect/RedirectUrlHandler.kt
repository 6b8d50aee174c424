/*
 * Holds a destination URL and URL predicates for a redirect; unlike the header handler,
 * shouldContinue is false.
 */
package com.tormebex.nsdk.webview.urlhandler.redirect

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

internal data class RedirectUrlHandler(

    /**
     * Represents the destination url.
     */
    val destination: String,

    override val matchers: MutableSet<(String) -> Boolean> = mutableSetOf()
) : UrlHandler() {
    override val shouldContinue: Boolean = false
}
