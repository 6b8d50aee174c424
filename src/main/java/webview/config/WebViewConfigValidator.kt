/*
 * Accepts a WebView configuration string when the parser succeeds, and logs the error and rejects
 * the string when parsing throws.
 */
package webview.config

import com.tormebex.nsdk.webview.config.WebViewConfig
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector
import com.tormebex.web.config.parserFunction

class WebViewConfigValidator(private val parser: (String) -> WebViewConfig = parserFunction) : (String) -> Boolean {
    override fun invoke(configuration: String): Boolean {
        return try {
            // The parsed result is discarded; only whether parsing throws matters.
            parser(configuration)

            true
        } catch (e: Exception) {
            WebViewLoggerInjector.logger.e("PARSER", "Parsing configuration error.", e)

            false
        }
    }
}
