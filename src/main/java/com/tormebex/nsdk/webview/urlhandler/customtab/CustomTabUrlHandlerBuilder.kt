/*
 * Collects URL matchers from one or more MatcherBuilder blocks and creates a CustomTabUrlHandler
 * holding them; nothing else is required before build.
 */
package com.tormebex.nsdk.webview.urlhandler.customtab

import com.tormebex.nsdk.webview.urlhandler.MatcherBuilder
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

class CustomTabUrlHandlerBuilder {

    private val matchers = mutableSetOf<(String) -> Boolean>()

    fun matchers(matcherBuildFun: MatcherBuilder.() -> Unit) {
        MatcherBuilder()
            .apply(matcherBuildFun)
            .matchers
            .also(matchers::addAll)
    }

    /**
     * Copies the collected matchers into the new handler's own set instead of handing over the
     * builder's set.
     */
    fun build(): UrlHandler = CustomTabUrlHandler().apply { this.matchers.addAll(this@CustomTabUrlHandlerBuilder.matchers) }
}
