package com.tormebex.nsdk.webview.urlhandler.redirect

import com.tormebex.nsdk.webview.urlhandler.MatcherBuilder
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

/**
 * Provides a DSL to construct a [RedirectUrlHandler]
 *
 * @property destination the destination to redirect to
 */
class RedirectUrlHandlerBuilder {

    private val matchers = mutableSetOf<(String) -> Boolean>()
    var destination: String? = null

    /**
     * Adds the matchers built by a [MatcherBuilder] block
     */
    fun matchers(matcherBuildFun: MatcherBuilder.() -> Unit) {
        // Each call adds to the matchers from earlier calls; an identical lambda instance is kept
        // only once.
        matchers.addAll(MatcherBuilder().apply(matcherBuildFun).matchers)
    }

    fun build(): UrlHandler {
        // Throws when destination was never assigned; an empty string is not rejected here.
        val destination = destination ?: throw IllegalArgumentException("Destination needs to be initialized.")
        return RedirectUrlHandler(destination = destination).also { it.matchers.addAll(matchers) }
    }
}
