package webbridge

import android.os.Looper
import android.webkit.WebView

object WebViewBridge {

    /**
     * Evaluates the script on the WebView's (main) thread: at once when called there, otherwise
     * posted to it.
     */
    fun threadSafelyEvaluateJavascript(view: WebView, script: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null)
        } else {
            view.post { view.evaluateJavascript(script, null) }
        }
    }
}
