/*
 * Combines the matchers set up through a MatcherBuilder callback into one predicate over URL
 * strings.
 */
package com.tormebex.alloweddomains.matcher

import com.tormebex.nsdk.webview.urlhandler.MatcherBuilder

class UrlMatchers(
    matcherBuildFun: (MatcherBuilder) -> Unit
) : (String) -> Boolean {

    private val matchers: MutableSet<(String) -> Boolean> = mutableSetOf()

    init {
        val builder = MatcherBuilder()
        matcherBuildFun(builder)
        matchers += builder.matchers
    }

    // True when any of the matchers accepts the URL.
    override fun invoke(url: String): Boolean {
        // An empty set gives false, and once one matcher accepts, the || skips calling the rest.
        return matchers.fold(false) { acc, matcher -> acc || matcher(url) }
    }
}
