package app.config

import com.tormebex.game.config.parserFunction
import com.tormebex.nsdk.webview.config.WebViewConfig
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector

/**
 * ConfigValidator is a simple class suitable for validating configuration response. It checks that
 * the [parser] can parse the response.
 */
internal class ConfigValidator(
    private val parser: (String) -> WebViewConfig = parserFunction
) : (String) -> Boolean {
    /**
     * Validates request.
     *
     * @return Returns true if response is ok, otherwise return false as the [parser] failed.
     */
    override fun invoke(configuration: String): Boolean {
        return try {
            // The parsed config is discarded; only whether parsing throws decides validity.
            parser(configuration)
            true
        } catch (exception: Exception) {
            WebViewLoggerInjector.logger.e(
                "PARSER",
                "Parsing configuration error.",
                exception
            )
            // Any Exception counts as invalid, not only parse errors; Errors still propagate to
            // the caller.
            false
        }
    }
}
