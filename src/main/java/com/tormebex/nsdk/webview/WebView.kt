/*
 * Android WebView subclass that installs its own WhWebViewClient and WhWebChromeClient when it is
 * built, and routes every page, error and URL handler, the request interceptor and the action
 * executor to that one client. Layout attributes or setters can turn GONE into INVISIBLE and
 * switch off back handling. Back key presses go through handleBack, which steps back in history
 * only when history and the flag both allow it. setConfig extends the user agent and registers URL
 * handlers, while clearAll resets cache, user agent, cookies and client state.
 */
package com.tormebex.nsdk.webview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient

import com.tormebex.nsdk.webview.client.WhWebChromeClient
import com.tormebex.nsdk.webview.client.WhWebViewClient
import com.tormebex.nsdk.webview.config.WebViewConfig
import com.tormebex.nsdk.webview.errorhandler.ErrorHandler
import com.tormebex.nsdk.webview.handler.WebPageHandler
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector
import com.tormebex.nsdk.webview.urlhandler.UrlHandler
import who.whsportsbookitaly.R

open class WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.webkit.WebView(context, attrs, defStyleAttr), WebViewExtensions {

    /**
     * When true, setVisibility turns GONE into INVISIBLE, so the view keeps its space in the
     * layout.
     */
    private var forceInvisibleInsteadOfGone = false
    private val webViewClient = WhWebViewClient()
    private val webChromeClient = WhWebChromeClient()

    override var canHandleBackButton = true

    init {
        // Skipped in the layout editor preview, so there the flags keep their defaults and no
        // clients are installed.
        if (!isInEditMode) {
            if (attrs != null) {
                initStyleableAttrs(context, attrs)
            }
            setWebViewClient(webViewClient)
            setWebChromeClient(webChromeClient)
        }
    }

    private fun initStyleableAttrs(context: Context, attrs: AttributeSet) {
        // Reads both flags from the WebView styleable, defaulting to false for forcing INVISIBLE
        // and true for back handling, then recycles the typed array.
        context.obtainStyledAttributes(attrs, R.styleable.WebView).run {
            forceInvisibleInsteadOfGone = getBoolean(R.styleable.WebView_forceGoneVisibilityToInvisible, false)
            canHandleBackButton = getBoolean(R.styleable.WebView_handleBackButton, true)
            recycle()
        }
    }

    /**
     * Returns true only when it consumed the back action by calling goBack; false leaves the back
     * action to the caller.
     */
    override fun handleBack(): Boolean {
        return if (shouldHandleBackButton()) {
            goBack()
            true
        } else {
            false
        }
    }

    private fun shouldHandleBackButton(): Boolean {
        return canGoBack() && canHandleBackButton
    }

    override fun setForceInvisibleInsteadOfGone(forceInvisibleInsteadOfGone: Boolean) {
        this.forceInvisibleInsteadOfGone = forceInvisibleInsteadOfGone
    }

    /**
     * Example: with the flag set, setVisibility(GONE) applies INVISIBLE, while VISIBLE and
     * INVISIBLE pass through unchanged.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(if (forceInvisibleInsteadOfGone && visibility == View.GONE) View.INVISIBLE else visibility)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Because of short-circuit evaluation, handleBack runs only for the back key; a back press
        // with no history, or with handling disabled, falls through to the default key handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && handleBack()) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The operator forms and the named add and remove methods below call the same private helpers,
     * so both routes update the client and log in the same way.
     */
    override fun minusAssign(webPageHandler: WebPageHandler) {
        remove(webPageHandler)
    }

    override fun plusAssign(webPageHandler: WebPageHandler) {
        add(webPageHandler)
    }

    override fun minusAssign(errorHandler: ErrorHandler) {
        remove(errorHandler)
    }

    override fun plusAssign(errorHandler: ErrorHandler) {
        add(errorHandler)
    }

    private fun add(webPageHandler: WebPageHandler) {
        webViewClient += webPageHandler
        WebViewLoggerInjector.logger.d("WEBVIEW", "WebPageHandler added")
    }

    private fun remove(webPageHandler: WebPageHandler) {
        webViewClient -= webPageHandler
        WebViewLoggerInjector.logger.d("WEBVIEW", "WebPageHandler removed")
    }

    private fun add(errorHandler: ErrorHandler) {
        webViewClient += errorHandler
        WebViewLoggerInjector.logger.d("WEBVIEW", "ErrorHandler added")
    }

    private fun remove(errorHandler: ErrorHandler) {
        webViewClient -= errorHandler
        WebViewLoggerInjector.logger.d("WEBVIEW", "WebErrorHandler removed")
    }

    override fun addWebPageHandler(webPageHandler: WebPageHandler) {
        add(webPageHandler)
    }

    override fun removeWebPageHandler(webPageHandler: WebPageHandler) {
        remove(webPageHandler)
    }

    override fun addErrorHandler(errorHandler: ErrorHandler) {
        add(errorHandler)
    }

    override fun removeErrorHandler(errorHandler: ErrorHandler) {
        remove(errorHandler)
    }

    override fun addUrlHandlers(vararg urlHandlers: UrlHandler) {
        webViewClient.addUrlHandlers(*urlHandlers)
        WebViewLoggerInjector.logger.d("WEBVIEW", "UrlLoadingHandlers added")
    }

    override fun setRequestInterceptor(requestInterceptor: (android.webkit.WebView, WebResourceRequest) -> WebResourceResponse?) {
        webViewClient.setRequestInterceptor(requestInterceptor)
    }

    override fun setActionExecutor(actionExecutor: (String, android.webkit.WebView, WebResourceRequest) -> Boolean) {
        webViewClient.setActionExecutor(actionExecutor)
    }

    override fun setConfig(config: WebViewConfig) {
        // The configured user agent is appended after a space, not substituted; a null userAgent
        // leaves it unchanged, and each call to setConfig appends again.
        config.userAgent?.let { settings.userAgentString += " $it" }

        // The config's handlers go to the client as one argument, not spread like the vararg in
        // addUrlHandlers.
        config.urlHandlers.let {
            webViewClient.addUrlHandlers(it)
        }
        WebViewLoggerInjector.logger.d("WEBVIEW", "WebViewConfig set to $config")
    }

    /**
     * Final, so subclasses cannot override it; passing another client here replaces the internal
     * one, whose registered handlers then stop receiving page events.
     */
    override final fun setWebViewClient(client: WebViewClient?) {
        super.setWebViewClient(client)
    }

    override fun clearAll(callback: ((Boolean) -> Unit)?) {
        // Passing true also deletes the disk cache files, not only the in-memory cache.
        clearCache(true)
        // A null user agent makes WebSettings fall back to the system default, which drops any
        // suffix added by setConfig.
        settings.userAgentString = null
        // Cookie removal is asynchronous and covers the app-wide CookieManager, not just this
        // view; the optional callback receives whether any cookies were removed.
        CookieManager.getInstance().removeAllCookies(callback?.let { ValueCallback<Boolean>(it) })
        webViewClient.clear()
        WebViewLoggerInjector.logger.d("WEBVIEW", "WebView cleared")
    }
}
