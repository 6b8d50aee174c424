/*
 * Reports web view SSL problems to the error reporter as handled exceptions. Load errors are
 * reported only for a failed SSL handshake, and every SSL error callback is reported along with
 * the error's string form.
 */
package webview.errors

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormebex.nsdk.webview.errorhandler.ErrorHandler
import error.reporting.ErrorReporter

class WebViewErrorHandler(
    private val errorReporter: ErrorReporter,
) : ErrorHandler {

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        errorCode: Int,
        description: String,
    ) {
        // Any error code other than a failed SSL handshake is ignored.
        when (errorCode) {
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> reportSslHandshakeError(description)
        }
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        reportSslError(error)
    }

    private fun reportSslError(error: SslError) {
        // The Throwable is created only to carry the message, so its stack trace points here
        // rather than at the failing request.
        errorReporter.logHandledException(throwable = Throwable(message = "SSL error received: $error"))
    }

    private fun reportSslHandshakeError(description: String) {
        errorReporter.logHandledException(throwable = Throwable(message = "SSL handshake error received: $description"))
    }
}
