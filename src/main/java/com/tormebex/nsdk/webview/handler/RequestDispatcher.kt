/*
 * Runs the URL executors that match a WebView request, in set iteration order, and stops after the
 * first matching executor whose shouldContinue is false. It reports whether any executor that ran
 * handled the request.
 */
package com.tormebex.nsdk.webview.handler

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.logger.WebViewLogger
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector
import com.tormebex.nsdk.webview.urlhandler.UrlHandlerExecutor

internal object RequestDispatcher : (Set<UrlHandlerExecutor>, WebView, WebResourceRequest) -> Boolean {

  override fun invoke(
    urlHandlerExecutors: Set<UrlHandlerExecutor>,
    webview: WebView,
    request: WebResourceRequest
  ): Boolean {
    // Every kept executor is logged and its handle is called, because map computes each result
    // before fold combines it. The result is true if any handle returned true, and false when
    // nothing matched.
    return urlHandlerExecutors.asSequence()
      .filter { it.isMatching(request) }
      .takeWhileInclusive { it.shouldContinue }
      .onEach { request.log() }
      .map { it.handle(webview, request) }
      .fold(initial = false) { acc, result -> acc || result }
  }

  private fun WebResourceRequest.log() {
    WebViewLoggerInjector.logger.d(
      WebViewLogger.TAG.CLIENT,
      "Handler invoked for $url"
    )
  }

  // Like takeWhile, but also keeps the first element for which the predicate fails.
  private fun <T> Sequence<T>.takeWhileInclusive(predicate: (T) -> Boolean): Sequence<T> {
    // Holds the previous element's predicate result. With flags true, false, true, the first two
    // elements pass and the third ends the sequence.
    var shouldContinue = true
    return takeWhile {
      val result = shouldContinue
      shouldContinue = predicate(it)
      result
    }
  }
}
