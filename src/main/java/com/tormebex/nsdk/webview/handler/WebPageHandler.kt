/*
 * Each method matches the WebViewClient callback of the same name and receives the platform
 * WebView. The defaults make every callback optional, so an implementation overrides only the ones
 * it needs.
 */
package com.tormebex.nsdk.webview.handler

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/**
 * Receives the page callbacks of a [com.tormebex.nsdk.webview.WebView]; added with
 * addWebPageHandler. Each callback does nothing unless overridden.
 */
interface WebPageHandler {
    fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {}
    /**
     * False keeps the platform meaning that this handler did not deal with the render process
     * ending.
     */
    fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean = false
    fun onLoadResource(view: WebView, url: String) {}
    fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {}
    fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {}
    fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String?) {}
    fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {}
    fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {}
    fun onPageCommitVisible(view: WebView, url: String) {}
    fun onPageFinished(view: WebView, url: String) {}
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
    /**
     * False leaves the key event for the WebView to handle itself.
     */
    fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean = false
    fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {}
}
