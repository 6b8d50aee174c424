/*
 * Builds an action handler from a builder lambda; JvmName sets the Java facade class name.
 */
@file:JvmName("ActionUrlHandlerKt")

package com.tormebex.nsdk.webview.urlhandler.action

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

fun actionUrlHandler(buildFun: ActionUrlHandlerBuilder.() -> Unit): UrlHandler =
    ActionUrlHandlerBuilder()
        .apply(buildFun)
        .build()
