/*
 * Predicate that matches a URL only when it equals the stored string exactly.
 */
package com.tormebex.nsdk.webview.urlmatcher

data class AbsoluteUrlMatcher(private val url: String) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = this.url == url
}
