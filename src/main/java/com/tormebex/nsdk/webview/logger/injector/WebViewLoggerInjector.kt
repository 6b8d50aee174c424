package com.tormebex.nsdk.webview.logger.injector

import com.tormebex.nsdk.webview.logger.NoOpWebViewLogger
import com.tormebex.nsdk.webview.logger.WebViewLogger

/**
 * Provides access to the [WebViewLogger] to use for logging.
 */
object WebViewLoggerInjector {

  /**
   * Current logger to be used by SDK.
   * Defaults to [NoOpWebViewLogger].
   */
  var logger: WebViewLogger = NoOpWebViewLogger
}
