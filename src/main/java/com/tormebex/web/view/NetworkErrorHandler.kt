package com.tormebex.web.view

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tormebex.nsdk.webview.errorhandler.ErrorHandler
import app.preferences.PreferencesHolder

/**
 * Class that handles network errors while [WebActivity] loading the url.
 */
class NetworkErrorHandler(
        private val activity: WebActivity,
        private val host: WebActivity.ErrorFragmentHost
) : ErrorHandler {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, errorCode: Int, description: String) {
        // Any environment key containing "pp" counts as pre-production. There errors are only
        // logged and no error screen is shown.
        val isPreProdEnvironment = PreferencesHolder.preferences.environment.key.contains("pp")
        if (isPreProdEnvironment) {
            Log.e("WEB", "Received network error code $errorCode for url ${request.url}")
            return
        }

        // Codes in this collection get no error screen, only the log entry
        if (!activity.ignoredStatusCodes.contains(errorCode)) {
            host.showNetworkErrorFragment(errorCode)
        }

        // Every error outside pre-production is logged, whether or not its screen was shown.
        Log.e("WEB", "Received network error code $errorCode for url ${request.url}")
    }

}
