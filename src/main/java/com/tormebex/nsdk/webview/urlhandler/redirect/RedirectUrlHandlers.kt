@file:JvmName("RedirectUrlHandlerKt")

package com.tormebex.nsdk.webview.urlhandler.redirect

import com.tormebex.nsdk.webview.urlhandler.UrlHandler

/**
 * Provides a type safe builder function for a [RedirectUrlHandler]
 */
fun redirectUrlHandler(buildFun: RedirectUrlHandlerBuilder.() -> Unit): UrlHandler = RedirectUrlHandlerBuilder()
    .apply(buildFun)
    .build()
