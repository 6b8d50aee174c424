package com.tormebex.nsdk.webview.logger

/**
 * Default no operation implementation of logger that is used if other implementation
 * is not provided. Every method is empty.
 */
object NoOpWebViewLogger : WebViewLogger {

  override fun v(tag: String, message: String) {}

  override fun d(tag: String, message: String) {}

  override fun w(tag: String, message: String) {}

  override fun i(tag: String, message: String) {}

  /**
   * Any throwable passed here is dropped along with the message.
   */
  override fun e(tag: String, message: String, throwable: Throwable?) {}
}
