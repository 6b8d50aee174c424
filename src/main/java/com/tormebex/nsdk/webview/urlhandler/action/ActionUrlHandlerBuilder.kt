/*
 * Gathers matchers, actions and a continue flag, then creates an ActionUrlHandler; actions must be
 * assigned before build is called.
 */
package com.tormebex.nsdk.webview.urlhandler.action

import com.tormebex.nsdk.webview.urlhandler.MatcherBuilder
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

class ActionUrlHandlerBuilder {
    var shouldContinue = true
    var actions: List<String>? = null

    private val matchers = mutableSetOf<(String) -> Boolean>()

    /**
     * Each call runs a fresh MatcherBuilder and adds its matchers, so repeated calls accumulate.
     */
    fun matchers(matcherBuildFun: MatcherBuilder.() -> Unit) {
        MatcherBuilder()
            .apply(matcherBuildFun)
            .matchers
            .also(matchers::addAll)
    }

    /**
     * Only a null actions value throws; an empty list is accepted.
     */
    fun build(): UrlHandler = ActionUrlHandler(
        shouldContinue,
        matchers,
        actions ?: throw IllegalArgumentException("Actions need to be initialized.")
    )
}
