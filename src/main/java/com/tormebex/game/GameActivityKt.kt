/*
 * Sets the baseline web view setup that GameActivity applies before its remote configuration,
 * covering scrolling, cookies, script and storage support, zoom and layout.
 */
package com.tormebex.game

import android.view.View
import android.webkit.CookieManager
import com.tormebex.nsdk.webview.WebView

val defaultSettings: WebView.() -> Unit = {
    overScrollMode = View.OVER_SCROLL_NEVER
    isNestedScrollingEnabled = true

    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

    settings.apply {
        javaScriptEnabled = true
        allowFileAccess = true
        javaScriptCanOpenWindowsAutomatically = true
        databaseEnabled = true

        domStorageEnabled = true
        useWideViewPort = true
        setSupportZoom(false)
        displayZoomControls = false
        // File access is allowed for the view itself, but pages loaded from file URLs cannot read
        // other files or reach other origins.
        allowUniversalAccessFromFileURLs = false
        allowFileAccessFromFileURLs = false
        loadWithOverviewMode = true
    }
}
