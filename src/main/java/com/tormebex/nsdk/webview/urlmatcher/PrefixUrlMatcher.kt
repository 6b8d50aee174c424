/*
 * Predicate that matches any URL beginning with the stored prefix, case-sensitively.
 */
package com.tormebex.nsdk.webview.urlmatcher

data class PrefixUrlMatcher(private val prefix: String) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = url.startsWith(prefix)
}
