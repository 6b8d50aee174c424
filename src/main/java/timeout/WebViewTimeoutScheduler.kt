/*
 * Posts one shared Runnable on the WebView's message queue, which reads onTimeout only when it
 * fires, so later assignments still apply.
 */
package timeout

import android.webkit.WebView

class WebViewTimeoutScheduler(private val webView: WebView) : TimeoutScheduler {

    private val timeoutCallback = Runnable {
        onTimeout?.invoke()
    }

    override var onTimeout: (() -> Unit)? = null

    override fun cancel() {
        webView.removeCallbacks(timeoutCallback)
    }

    override fun schedule(delay: Long) {
        webView.postDelayed(timeoutCallback, delay)
    }
}
