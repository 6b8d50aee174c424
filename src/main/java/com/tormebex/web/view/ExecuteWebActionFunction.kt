/*
 * Maps a named web action to native behavior for the request's URL: a custom tab, an external
 * browser, a reconnect, or a warning log. The boolean tells the caller whether the request was
 * handled outside the web view.
 */
package com.tormebex.web.view

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Callback function that provides a function to execute a web action.
 * Returns true when the action has been handled outside the web view.
 */
class ExecuteWebActionFunction(
        private val activity: WebActivity
) : (String, WebView, WebResourceRequest) -> Boolean {

    override fun invoke(action: String, webView: WebView, request: WebResourceRequest): Boolean {
        when (action) {
            "openInCustomTabs" -> {
                val requestUrl = request.url.toString()
                // The outcome of the launch comes back to the activity through the callback.
                with(activity) { browserLauncherDelegate.value }.openInCustomTabs(requestUrl, LoadCustomTabsUrlCallback(activity))
                return true
            }
            "openInExternalBrowser" -> {
                val requestUrl = request.url.toString()
                with(activity) { browserLauncherDelegate.value }.openInExternalBrowser(requestUrl, OpenInExternalBrowserCallback(activity))
                return true
            }
            "reconnect" ->
                activity.connectionManager().reconnect()
            "HTTP_CONNECTION" -> {
                val requestUrl = request.url.toString()
                Log.w(activity.javaClass.simpleName, "HTTP WARNING. Requested url: $requestUrl")
            }
        }
        // Reconnect, HTTP_CONNECTION and any unknown action end here, so the web view keeps
        // handling the request.
        return false
    }

}
