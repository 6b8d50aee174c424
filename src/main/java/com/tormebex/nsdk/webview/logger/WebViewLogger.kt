package com.tormebex.nsdk.webview.logger

/**
 * Interface that defines the logging API as per Android [android.util.Log] to be used internally
 * by WebViewCommons SDK to log its internal behavior / events.
 */
interface WebViewLogger {

  /**
   * Tag constants for the tag argument; naming the companion TAG lets callers write
   * WebViewLogger.TAG.CLIENT.
   */
  companion object TAG {
    const val WEBVIEW = "WEBVIEW"
    const val PARSER = "PARSER"
    const val CLIENT = "WEBVIEWCLIENT"
  }

  fun v(tag: String, message: String)

  fun d(tag: String, message: String)

  fun w(tag: String, message: String)

  fun i(tag: String, message: String)

  /**
   * The throwable defaults to null, so errors can be logged without one.
   */
  fun e(tag: String, message: String, throwable: Throwable? = null)
}
