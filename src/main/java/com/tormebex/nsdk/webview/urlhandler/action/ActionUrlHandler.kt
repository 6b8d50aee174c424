/*
 * Describes a handler that carries string actions for URLs accepted by its matchers;
 * shouldContinue defaults to true.
 */
package com.tormebex.nsdk.webview.urlhandler.action

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

data class ActionUrlHandler(
    override val shouldContinue: Boolean = true,
    override val matchers: MutableSet<(String) -> Boolean> = mutableSetOf(),
    val actions: List<String> = emptyList()
) : UrlHandler()
