/*
 * Recompiles the pattern on each call and matches when it occurs anywhere in the URL, not just the
 * whole URL.
 */
package com.tormebex.nsdk.webview.urlmatcher

import kotlin.text.Regex

data class RegexUrlMatcher(private val regexString: String) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = Regex(regexString).containsMatchIn(url)
}
