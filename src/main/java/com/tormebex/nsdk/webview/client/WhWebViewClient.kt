/*
 * Acts as the WebView's client and fans each callback out to sets of handlers registered on it.
 * Navigation goes through onUrlLoading, where RequestDispatcher runs the UrlHandlerExecutors built
 * from the registered UrlHandlers and the current actionExecutor; both shouldOverrideUrlLoading
 * variants feed it. Page and key callbacks go to WebPageHandlers, and error callbacks go to
 * ErrorHandlers, which are added and removed with += and -=. WebView's default behaviour runs only
 * while the matching set is empty. Resource requests go to an optional interceptor first, and most
 * callbacks are written to the logger under the "WEBVIEWCLIENT" tag.
 */
package com.tormebex.nsdk.webview.client

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormebex.nsdk.webview.DefaultWebResourceRequest
import com.tormebex.nsdk.webview.errorhandler.ErrorHandler
import com.tormebex.nsdk.webview.handler.RequestDispatcher
import com.tormebex.nsdk.webview.handler.UrlLoadingHandler
import com.tormebex.nsdk.webview.handler.WebPageHandler
import com.tormebex.nsdk.webview.logger.WebViewLogger
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector
import com.tormebex.nsdk.webview.urlhandler.UrlHandler
import com.tormebex.nsdk.webview.urlhandler.UrlHandlerExecutor
import com.tormebex.nsdk.webview.urlhandler.urlHandlerExecutor

/**
 * The logger is taken from WebViewLoggerInjector when the client is built, unless one is passed
 * in.
 */
class WhWebViewClient(private val logger: WebViewLogger = WebViewLoggerInjector.logger) :
        WebViewClient(),
        UrlLoadingHandler {
    /**
     * RequestDispatcher is called like a function in onUrlLoading, with the executor set, the view
     * and the request.
     */
    private val dispatchRequest: RequestDispatcher = RequestDispatcher
    /**
     * Being sets, these ignore a handler that is already present by equality, so adding the same
     * handler twice still calls it only once.
     */
    private val webPageHandlers = mutableSetOf<WebPageHandler>()
    private val errorHandlers = mutableSetOf<ErrorHandler>()
    private val urlHandlers = mutableSetOf<UrlHandler>()

    /**
     * Null until setRequestInterceptor is called; clear() leaves it in place.
     */
    private var requestInterceptor: ((WebView, WebResourceRequest) -> WebResourceResponse?)? = null

    /**
     * Each executor captures the actionExecutor that is current when it is built, which is why
     * setActionExecutor rebuilds all of them.
     */
    private fun toHandlerExecutable(urlHandler: UrlHandler) = urlHandlerExecutor(urlHandler, actionExecutor)
    private var urlHandlerExecutors = mutableSetOf<UrlHandlerExecutor>()
    /**
     * Null until setActionExecutor is called; executors built before then hold null until they are
     * rebuilt.
     */
    private var actionExecutor: ((String, WebView, WebResourceRequest) -> Boolean)? = null

    // Runs the block only when the collection is empty, then hands the collection on
    private inline fun <T> Collection<T>.runIfEmpty(block: Collection<T>.() -> Unit): Collection<T> {
        if (isEmpty()) {
            block()
        }
        return this
    }

    override fun onUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
        // The Boolean goes straight back to WebView: true stops WebView from loading the URL
        // itself.
        return dispatchRequest(urlHandlerExecutors, webview, request)
    }

    ///URL Handling
    override fun addUrlHandlers(vararg urlHandlers: UrlHandler) {
        this.urlHandlers.addAll(urlHandlers)
        // Kept in step with urlHandlers so that setActionExecutor can rebuild an executor for
        // every stored handler.
        this.urlHandlerExecutors.addAll(urlHandlers.map { toHandlerExecutable(it) })
    }

    override fun addUrlHandlers(urlHandlers: List<UrlHandler>) {
        this.urlHandlers.addAll(urlHandlers)
        this.urlHandlerExecutors.addAll(urlHandlers.map { toHandlerExecutable(it) })
    }

    override fun setActionExecutor(actionExecutor: (String, WebView, WebResourceRequest) -> Boolean) {
        this.actionExecutor = actionExecutor
        // Replaces the whole executor set, so the order of this call and addUrlHandlers gives the
        // same result. Example: add handlers A and B, then set executor X, and both are rebuilt
        // with X; set X first, then add A and B, and both are built with X.
        this.urlHandlerExecutors = urlHandlers.map { toHandlerExecutable(it) }.toMutableSet()
    }

    // Cleanup
    fun clear() {
        // Removes all handlers but keeps actionExecutor, requestInterceptor and the logger, so
        // handlers added afterwards are built with the same actionExecutor.
        webPageHandlers.clear()
        errorHandlers.clear()
        urlHandlers.clear()
        urlHandlerExecutors.clear()
        logger.d("WEBVIEWCLIENT", "WebViewClient cleared")
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // DefaultWebResourceRequest wraps the bare URL so that the older callback reaches the same
        // handlers as the request-based one.
        return onUrlLoading(view, DefaultWebResourceRequest(url)).also {
            logger.d("WEBVIEWCLIENT", "Url loading (Deprecated): $url\nOverriden = $it")
        }
    }
    // Web Page Handler Overrides
    fun setRequestInterceptor(requestInterceptor: (WebView, WebResourceRequest) -> WebResourceResponse?) {
        this.requestInterceptor = requestInterceptor
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val isOverriden = onUrlLoading(view, request)
        logger.d("WEBVIEWCLIENT", "Url loading: ${request.url}\nOverriden = $isOverriden")
        return isOverriden
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // The void callbacks below all follow the same pattern. With no handlers, WebView's
        // default runs once and forEach does nothing; with one or more handlers, the default is
        // skipped and each handler is called instead.
        webPageHandlers.runIfEmpty { super.doUpdateVisitedHistory(view, url, isReload) }.forEach {
            it.doUpdateVisitedHistory(view, url, isReload)
        }
        logger.d("WEBVIEWCLIENT", "Update visited history: $url")
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // The fold starts from WebView's default answer and ORs in each handler. Because ||
        // short-circuits, handlers after the first true are not called. Example: a default of
        // false with handlers returning false, true, false gives true after calling only the first
        // two handlers.
        val isVFraudulent = webPageHandlers.fold(super.onRenderProcessGone(view, detail)) { gone, handler ->
            gone || handler.onRenderProcessGone(view, detail)
        }
        logger.d("WEBVIEWCLIENT", "Render process gone")
        return isVFraudulent
    }

    override fun onLoadResource(view: WebView, url: String) {
        webPageHandlers.runIfEmpty { super.onLoadResource(view, url) }.forEach {
            it.onLoadResource(view, url)
        }
        logger.v("WEBVIEWCLIENT", "Resource is loading: $url")
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        webPageHandlers.runIfEmpty { super.onFormResubmission(view, dontResend, resend) }.forEach {
            it.onFormResubmission(view, dontResend, resend)
        }
        logger.d("WEBVIEWCLIENT", "Form resubmitted")
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        webPageHandlers.runIfEmpty { super.onScaleChanged(view, oldScale, newScale) }.forEach {
            it.onScaleChanged(view, oldScale, newScale)
        }
        logger.d("WEBVIEWCLIENT", "Scale changed from: $oldScale to $newScale")
    }

    override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String?) {
        webPageHandlers.runIfEmpty { super.onReceivedLoginRequest(view, realm, account, args) }.forEach {
            it.onReceivedLoginRequest(view, realm, account, args)
        }
        logger.d("WEBVIEWCLIENT", "Received login request from : $account")
    }

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        webPageHandlers.runIfEmpty { super.onReceivedClientCertRequest(view, request) }.forEach {
            it.onReceivedClientCertRequest(view, request)
        }
        logger.d("WEBVIEWCLIENT", "Received client cert request from ${request.host}")
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        webPageHandlers.runIfEmpty { super.onReceivedHttpAuthRequest(view, handler, host, realm) }.forEach {
            it.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
        logger.d("WEBVIEWCLIENT", "Received HTTP auth request from: $host")
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView, url: String) {
        webPageHandlers.runIfEmpty { super.onPageCommitVisible(view, url) }.forEach {
            it.onPageCommitVisible(view, url)
        }
        logger.d("WEBVIEWCLIENT", "Page commit visible: $url")
    }

    override fun onPageFinished(view: WebView, url: String) {
        webPageHandlers.runIfEmpty { super.onPageFinished(view, url) }.forEach {
            it.onPageFinished(view, url)
        }
        logger.d("WEBVIEWCLIENT", "Page finished: $url")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        webPageHandlers.runIfEmpty { super.onPageStarted(view, url, favicon) }.forEach {
            it.onPageStarted(view, url, favicon)
        }
        logger.d("WEBVIEWCLIENT", "Page started: $url")
    }

    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        // Same fold as in onRenderProcessGone: the first true stops the calls to later handlers.
        val isOverridden = webPageHandlers.fold(super.shouldOverrideKeyEvent(view, event)) { overridden, handler ->
            overridden || handler.shouldOverrideKeyEvent(view, event)
        }
        logger.d("WEBVIEWCLIENT", "Should override key event: $event")
        return isOverridden
    }

    override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
        webPageHandlers.runIfEmpty { super.onUnhandledKeyEvent(view, event) }.forEach {
            it.onUnhandledKeyEvent(view, event)
        }
        logger.d("WEBVIEWCLIENT", "Key event unhandled: $event")
    }

    operator fun plusAssign(webPageHandler: WebPageHandler) {
        // A WebPageHandler gets callbacks only while registered, and removing the last one brings
        // WebView's default behaviour back.
        webPageHandlers.add(webPageHandler)
    }

    operator fun minusAssign(webPageHandler: WebPageHandler) {
        webPageHandlers.remove(webPageHandler)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val injectedInterceptor = requestInterceptor
        // A non-null response from the interceptor is used as it is; a null response, or no
        // interceptor at all, falls back to WebView's default.
        return injectedInterceptor?.invoke(view, request)?.let {
            return it
        } ?: super.shouldInterceptRequest(view, request)
    }

    // Error Handler Overrides
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        errorHandlers.runIfEmpty { super.onReceivedError(view, errorCode, description, failingUrl) }.forEach {
            // The older callback has only a URL string, so it is wrapped in
            // DefaultWebResourceRequest to match the ErrorHandler signature used by the newer
            // callback.
            it.onReceivedError(view, DefaultWebResourceRequest(failingUrl), errorCode, description)
        }
        logger.e("WEBVIEWCLIENT", "Received error $errorCode while loading $failingUrl\n$description")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        errorHandlers.runIfEmpty { super.onReceivedError(view, request, error) }.forEach {
            // The error's code and description are unpacked so that both onReceivedError variants
            // call ErrorHandlers the same way.
            it.onReceivedError(view, request, error.errorCode, error.description.toString())
        }
        logger.e("WEBVIEWCLIENT", "Received error while loading ${request.url}\n${error.description}")
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        errorHandlers.runIfEmpty { super.onReceivedHttpError(view, request, errorResponse) }.forEach {
            it.onReceivedHttpError(view, request, errorResponse)
        }
        logger.e("WEBVIEWCLIENT", "Received HTTP error while loading ${request.url}\n${errorResponse.reasonPhrase} ")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, sslError: SslError) {
        // Once any ErrorHandler is registered, WebView's default handling of the SslErrorHandler
        // is skipped, so whether the load proceeds or is cancelled is left to the handlers.
        errorHandlers.runIfEmpty { super.onReceivedSslError(view, handler, sslError) }.forEach {
            it.onReceivedSslError(view, handler, sslError)
        }
        logger.e("WEBVIEWCLIENT", "Received SSL error while loading ${sslError.url}\n${sslError.toString()}")
    }

    operator fun plusAssign(errorHandler: ErrorHandler) {
        // Same rule as for WebPageHandlers: while any ErrorHandler is registered, the default
        // error handling does not run.
        errorHandlers.add(errorHandler)
    }

    operator fun minusAssign(errorHandler: ErrorHandler) {
        errorHandlers.remove(errorHandler)
    }
}
