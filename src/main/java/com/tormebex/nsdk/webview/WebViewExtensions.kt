/*
 * Contract for the extra WebView features. Error and page handlers are registered either through
 * the += and -= operators or through named methods. URL handlers, a request interceptor and an
 * action executor can also be plugged in. The contract further covers back-button handling,
 * configuration, the GONE-to-INVISIBLE switch and a full reset whose completion is reported
 * through an optional callback.
 */
package com.tormebex.nsdk.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import com.tormebex.nsdk.webview.config.WebViewConfig
import com.tormebex.nsdk.webview.errorhandler.ErrorHandler
import com.tormebex.nsdk.webview.handler.WebPageHandler
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

interface WebViewExtensions {

    operator fun plusAssign(errorHandler: ErrorHandler)
    operator fun minusAssign(errorHandler: ErrorHandler)
    operator fun plusAssign(webPageHandler: WebPageHandler)
    operator fun minusAssign(webPageHandler: WebPageHandler)

    fun addUrlHandlers(vararg urlHandlers: UrlHandler)
    fun addErrorHandler(errorHandler: ErrorHandler)
    fun removeErrorHandler(errorHandler: ErrorHandler)
    fun addWebPageHandler(webPageHandler: WebPageHandler)
    fun removeWebPageHandler(webPageHandler: WebPageHandler)
    fun setRequestInterceptor(requestInterceptor: (android.webkit.WebView, WebResourceRequest) -> WebResourceResponse?)
    fun setActionExecutor(actionExecutor: (String, android.webkit.WebView, WebResourceRequest) -> Boolean)
    /**
     * Returns true when the back action was consumed, false when the caller should handle it.
     */
    fun handleBack(): Boolean
    fun setConfig(config: WebViewConfig)
    fun setForceInvisibleInsteadOfGone(forceInvisibleInsteadOfGone: Boolean)
    fun clearAll(callback: ((Boolean) -> Unit)? = null)

    /**
     * Can be changed at runtime to enable or disable back navigation handled by the view itself.
     */
    var canHandleBackButton: Boolean
}
