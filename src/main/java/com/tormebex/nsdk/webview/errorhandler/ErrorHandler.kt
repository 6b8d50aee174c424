/*
 * Receives load failures of the web view. Only the general error must be implemented; HTTP and SSL
 * errors do nothing unless overridden.
 */
package com.tormebex.nsdk.webview.errorhandler

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * Receives the load errors of a [com.tormebex.nsdk.webview.WebView]; added with addErrorHandler.
 */
interface ErrorHandler {
    fun onReceivedError(view: WebView, request: WebResourceRequest, errorCode: Int, description: String)

    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {}

    fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {}
}
