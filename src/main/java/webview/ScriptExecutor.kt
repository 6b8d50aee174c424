/*
 * Base for scripts run in a WebView: a subclass supplies a format template, and execute fills it
 * with the argument, evaluates it through WebViewBridge and logs the script.
 */
package webview

import android.webkit.WebView
import unnamed.LoggerHolder
import webbridge.WebViewBridge

abstract class ScriptExecutor {

    abstract val template: String

    fun execute(view: WebView, argument: String = "") {
        val script: String = String.format(template, argument)
        WebViewBridge.threadSafelyEvaluateJavascript(view, script)
        LoggerHolder.logger.d("JS", "Evaluated javascript: $script")
    }
}
