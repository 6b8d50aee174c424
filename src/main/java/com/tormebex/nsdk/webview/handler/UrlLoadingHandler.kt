package com.tormebex.nsdk.webview.handler

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

/**
 * Handler is responsible to delegate the handling of a request to the right executor.
 */
interface UrlLoadingHandler {

  /**
   * Method called by the [WebViewClient] to handle the request and check if this was already handled.
   *
   * @param webview The [WebView] that needs to load the given [request].
   * @param request The [WebResourceRequest] that was prepared before load.
   *
   * @return true if this was already handled, false otherwise.
   */
  fun onUrlLoading(webview: WebView, request: WebResourceRequest): Boolean

  /**
   * Method used to add the urlHandler used by this handler.
   */
  fun addUrlHandlers(urlHandlers: List<UrlHandler>)

  /**
   * Vararg overload of the list form, for passing handlers inline.
   */
  fun addUrlHandlers(vararg urlHandlers: UrlHandler)

  /**
   * Sets the function that executes the actions requested by action url handlers.
   */
  fun setActionExecutor(actionExecutor: (String, WebView, WebResourceRequest) -> Boolean)
}
