/*
 * Runs a receiver lambda on a fresh CustomTabUrlHandlerBuilder and returns the built handler.
 */
@file:JvmName("CustomTabUrlHandlerKt")

package com.tormebex.nsdk.webview.urlhandler.customtab

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

fun customTabUrlHandler(buildFun: CustomTabUrlHandlerBuilder.() -> Unit): UrlHandler =
    CustomTabUrlHandlerBuilder()
        .apply(buildFun)
        .build()
