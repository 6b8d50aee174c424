@file:JvmName("HeaderUrlHandlerKt")

package com.tormebex.nsdk.webview.urlhandler.header

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

/**
 * Provides a type safe builder function for a [HeaderUrlHandler]
 */
fun headerUrlHandler(buildFun: HeaderUrlHandlerBuilder.() -> Unit): UrlHandler = HeaderUrlHandlerBuilder()
    .apply(buildFun)
    .build()
