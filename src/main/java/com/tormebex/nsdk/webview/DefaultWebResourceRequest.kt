/*
 * Fixed WebResourceRequest built from a URL string: a main-frame GET with no headers, no redirect
 * and no gesture, with the URL parsed into a Uri on each getUrl call.
 */
package com.tormebex.nsdk.webview

import android.net.Uri
import android.webkit.WebResourceRequest

internal data class DefaultWebResourceRequest(private val url: String) : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun getRequestHeaders() = mutableMapOf<String, String>()
    override fun getMethod() = "GET"
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = false
}
