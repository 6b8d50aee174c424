/*
 * Builds the executor that fits a given UrlHandler by checking its concrete type. It is a single
 * function that takes the handler and an optional action callback.
 */
package com.tormebex.nsdk.webview.urlhandler

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.urlhandler.action.ActionUrlHandler
import com.tormebex.nsdk.webview.urlhandler.action.ActionUrlHandlerExecutor
import com.tormebex.nsdk.webview.urlhandler.customtab.CustomTabUrlHandler
import com.tormebex.nsdk.webview.urlhandler.customtab.CustomTabUrlHandlerExecutor
import com.tormebex.nsdk.webview.urlhandler.header.HeaderUrlHandler
import com.tormebex.nsdk.webview.urlhandler.header.HeaderUrlHandlerExecutor
import com.tormebex.nsdk.webview.urlhandler.redirect.RedirectUrlHandler
import com.tormebex.nsdk.webview.urlhandler.redirect.RedirectUrlHandlerExecutor

internal fun urlHandlerExecutor(
  urlHandler: UrlHandler,
  actionExecutor: ((String, WebView, WebResourceRequest) -> Boolean)? = null
): UrlHandlerExecutor {
  // Only ActionUrlHandler receives actionExecutor, which may be null. The order of the checks
  // matters only if a handler is of several listed types. Any other type throws
  // IllegalStateException through error.
  return when (urlHandler) {
    is ActionUrlHandler -> ActionUrlHandlerExecutor(urlHandler, actionExecutor)
    is HeaderUrlHandler -> HeaderUrlHandlerExecutor(urlHandler)
    is RedirectUrlHandler -> RedirectUrlHandlerExecutor(urlHandler)
    is CustomTabUrlHandler -> CustomTabUrlHandlerExecutor(urlHandler)
    else -> error("Unsupported UrlHandler type.")
  }
}
