/*
 * Checks two things added to the nsdk WebView: a header URL handler that loads pages under a base
 * URL again with the app's headers, and an error handler that reports SSL failures to an
 * ErrorReporter. Both are added to a WebView built on the application context. The client is read
 * from the shadow on each use, so it is always the one in place after the handler or error handler
 * is added.
 */
package com.tormebex.web

import android.net.Uri
import android.net.http.SslError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.headers.HeadersHolder
import com.tormebex.nsdk.webview.WebView
import com.tormebex.web.view.urlhandlers.getHeaderUrlHandler
import error.reporting.ErrorReporter
import error.reporting.HandledError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import webview.errors.WebViewErrorHandler

@RunWith(RobolectricTestRunner::class)
class WebHeadersAndErrorsTest {

    private val webView = WebView(RuntimeEnvironment.getApplication())
    private val client get() = shadowOf(webView).webViewClient

    @Test
    fun theAppHeadersGoWithThePagesOfTheBaseUrl() {
        // A page under the base URL is overridden and loaded with the provider's headers, which in
        // this test environment are the two values asserted below.
        webView.addUrlHandlers(getHeaderUrlHandler(HeadersHolder.headersProvider.getHeaders(), setOf("https://sports.brand.example/")))
        client.shouldOverrideUrlLoading(webView, "https://sports.brand.example/betting")
        assertEquals(mapOf("X-WH-WRAPPED" to "true", "X-WH-APPVERSION" to "1.2.2"), shadowOf(webView).lastAdditionalHttpHeaders)

        // A request that already carries them goes on as it is.
        val withHeaders = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://sports.brand.example/live")
            // The request already holds exactly the headers the handler would add, so
            // shouldOverrideUrlLoading returns false and the WebView loads it unchanged.
            override fun getRequestHeaders() = HeadersHolder.headersProvider.getHeaders()
            override fun getMethod() = "GET"
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
        }
        assertFalse(client.shouldOverrideUrlLoading(webView, withHeaders))
    }

    @Test
    fun sslFailuresAreReportedAndOtherErrorsAreNot() {
        // Collects the message of each exception passed to the one-argument logHandledException;
        // the other reporter methods ignore their input.
        val reported = mutableListOf<String?>()
        webView.addErrorHandler(WebViewErrorHandler(object : ErrorReporter {
            override fun logHandledError(handledError: HandledError) = Unit
            override fun logHandledException(throwable: Throwable) { reported.add(throwable.message) }
            override fun logHandledException(message: String?, throwable: Throwable) = Unit
            override fun logHandledException(tag: String?, message: String?, throwable: Throwable) = Unit
        }))
        // A host lookup failure is not reported. A failed SSL handshake through onReceivedError
        // and an SSL error through onReceivedSslError each report one, giving two, with the
        // handshake first and its description in the message.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://a.test/")
        client.onReceivedError(webView, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, "handshake", "https://a.test/")
        client.onReceivedSslError(webView, object : android.webkit.SslErrorHandler() {}, SslError(SslError.SSL_EXPIRED, null as android.net.http.SslCertificate?, "https://b.test/"))
        assertEquals(2, reported.size)
        assertEquals("SSL handshake error received: handshake", reported[0])
    }
}
