package com.tormebex.nsdk.webview.urlhandler.header

import com.tormebex.nsdk.webview.urlhandler.MatcherBuilder
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

/**
 * Provides a DSL to construct a [HeaderUrlHandler]
 *
 * @property headers a [Map] of headers, only new or modified headers need to be added
 */
class HeaderUrlHandlerBuilder {

    private val matchers = mutableSetOf<(String) -> Boolean>()
    var headers: Map<String, String>? = null

    /**
     * Adds the matchers built by a [MatcherBuilder] block
     */
    fun matchers(matcherBuildFun: MatcherBuilder.() -> Unit) {
        // Each call adds to the matchers from earlier calls; an identical lambda instance is kept
        // only once.
        matchers.addAll(MatcherBuilder().apply(matcherBuildFun).matchers)
    }

    fun build(): UrlHandler {
        // Throws when headers were never assigned; an empty map is accepted.
        val headers = headers ?: throw IllegalArgumentException("Headers need to be initialized.")
        // Matchers are added to the new handler's own set after construction.
        return HeaderUrlHandler(headers = headers).also { it.matchers.addAll(matchers) }
    }
}
