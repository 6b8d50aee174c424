/*
 * Forwards page-load outcomes from a web view to the given fragment's presenter. A finished load
 * is reported with the fragment's displayed message and last error code, an error with its code,
 * and a lost render process as a failure. Navigation the base client does not handle is reported
 * with its URL.
 */
package app.inbox3

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.urbanairship.widget.UAWebViewClient
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageFragment

class InboxWebViewClient(private val fragment: InboxMessageFragment) : UAWebViewClient() {

    override fun onPageFinished(webView: WebView?, s: String?) {
        super.onPageFinished(webView, s)
        fragment.presenter.onMessageLoadingFinished(fragment.displayedMessage, fragment.lastErrorCode)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        fragment.presenter.onMessageLoadingError(errorCode)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        super.onRenderProcessGone(view, detail)
        fragment.presenter.onMessageLoadingFailure()
        // Returning true tells WebView the app has dealt with the lost render process, so the app
        // process is not killed along with it.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!super.shouldOverrideUrlLoading(view, request)) {
            fragment.presenter.onMessageLoadingUnhandledUrl(request.url.toString())
        }
        // The loading is always consumed here; URLs not handled above are reported to the presenter
        return true
    }

}
