/*
 * Builds a WebView from a JSON config and drives its WebViewClient with URLs to check which
 * handler in the configured order takes each one. The config string is parsed, converted and
 * applied with setConfig, and the action executor records each action name in a list. Each URL
 * then goes through shouldOverrideUrlLoading on the Robolectric shadow's client. The shadow's last
 * loaded URL and extra headers, or the activity's next started intent, show which handler ran.
 */
package com.tormebex.nsdk.webview

import android.app.Activity
import com.tormebex.nsdk.webview.config.parser.WebViewConfigParser
import com.tormebex.nsdk.webview.config.parser.toWebViewConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewUrlHandlersTest {

    /**
     * The order names "unknown", which has no entry under handlers, and "bad" has an unknown type
     * and is left out of the order; the test still expects parsing and routing to work. The tab
     * rule matches either by a regex on a .pdf ending or by one exact absolute URL.
     */
    private val config = """
        {"userAgent": "App/2", "urlHandlers": {"order": ["redirect", "header", "none", "tab", "call", "unknown"], "handlers": {
          "redirect": {"type": "redirect", "matchers": {"absolute": ["https://old.test/"]}, "destination": "https://new.test/"},
          "header": {"type": "header", "matchers": {"prefix": ["https://site.test/"]}, "headers": {"X-App": "1"}},
          "none": {"type": "action", "matchers": {"absolute": ["https://none.test/"]}, "actions": []},
          "tab": {"type": "customtab", "matchers": {"regex": ["\\.pdf$"], "absolute": ["https://files.test/rules"]}},
          "call": {"type": "action", "matchers": {"scheme": ["whnative"]}, "actions": ["dial"], "shouldContinue": false},
          "bad": {"type": "nothing"}}}}
    """

    @Test
    fun aUrlIsRoutedByTheHandlersOfTheJsonConfig() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        val actions = mutableListOf<String>()
        webView.setConfig(WebViewConfigParser.parse(config).toWebViewConfig())
        webView.setActionExecutor { action, _, _ -> actions.add(action) }
        val shadow = shadowOf(webView)
        // Returns true when a handler takes the URL over, and false when the WebView should load
        // it itself.
        val route = { url: String -> shadow.webViewClient.shouldOverrideUrlLoading(webView, url) }

        // Only the end of the user agent is checked: a space followed by the configured value.
        assertTrue(webView.settings.userAgentString.endsWith(" App/2"))
        assertTrue(route("https://old.test/"))
        assertEquals("https://new.test/", shadow.lastLoadedUrl)

        assertTrue(route("https://site.test/page"))
        assertEquals("https://site.test/page", shadow.lastLoadedUrl)
        assertEquals(mapOf("X-App" to "1"), shadow.lastAdditionalHttpHeaders)

        assertTrue(route("https://files.test/terms.pdf"))
        assertEquals("https://files.test/terms.pdf", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(route("https://files.test/rules"))
        assertEquals("https://files.test/rules", shadowOf(activity).nextStartedActivity.dataString)

        assertTrue(route("whnative://main"))
        assertEquals(listOf("dial"), actions)

        assertFalse(route("https://old.test/other"))
        // An action rule with no actions leaves the url to load.
        assertFalse(route("https://none.test/"))
    }
}
