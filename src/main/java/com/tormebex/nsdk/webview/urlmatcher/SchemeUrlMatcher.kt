package com.tormebex.nsdk.webview.urlmatcher

data class SchemeUrlMatcher(private val scheme: String) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = url.startsWith("$scheme://")
}
