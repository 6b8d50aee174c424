/*
 * Passes each requested URL, as a string, to every interceptor registered on the activity, in list
 * order.
 */
package com.tormebex.web.view

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import interceptor.UrlInterceptor

/**
 * Callback function that passes every requested url to the registered [UrlInterceptor]s.
 */
class SetupUrlInterceptorAction(
        private val activity: WebActivity
) : (WebView, WebResourceRequest) -> WebResourceResponse? {

    override fun invoke(webView: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()

        activity.urlInterceptors.forEach { urlInterceptor ->
            urlInterceptor.intercept(url)
        }

        // Returning null lets the web view load the resource itself, and anything the interceptors
        // return is ignored.
        return null
    }

}
