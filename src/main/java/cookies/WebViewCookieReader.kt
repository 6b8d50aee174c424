/*
 * Reads a host's cookies from the shared WebView CookieManager and yields an empty string for a
 * null host or no cookies.
 */
package cookies

import android.webkit.CookieManager

class WebViewCookieReader : CookieReader {
    private val cookieManager = CookieManager.getInstance()

    override fun getCookies(host: String?): String {
        return if (host != null) cookieManager.getCookie(host) ?: "" else ""
    }
}
