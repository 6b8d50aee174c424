package com.tormebex.nsdk.webview.urlhandler

import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Abstraction of an API to handle the action that was requested by [UrlHandler].
 */
abstract class UrlHandlerExecutor(private val urlHandler: UrlHandler) {

  /**
   * Read once at construction. When false, RequestDispatcher stops after running this executor.
   */
  open val shouldContinue = urlHandler.shouldContinue

  /**
   * Delegates matching to the wrapped handler; subclasses may override it.
   */
  open fun isMatching(request: WebResourceRequest): Boolean {
    return urlHandler.isMatching(request)
  }

  /**
   * Method to be implemented to handle the request and return if it was handled.
   *
   * @param webView The [WebView] that needs to load the given [request].
   * @param request The [WebResourceRequest] that was prepared before load.
   *
   * @return true if the request was handled.
   */
  abstract fun handle(webView: WebView, request: WebResourceRequest): Boolean
}
