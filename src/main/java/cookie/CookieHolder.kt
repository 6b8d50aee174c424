package cookie

import cookies.CookieReader
import cookies.WebViewCookieReader

object CookieHolder {
    /**
     * Reads the cookies the app's WebViews hold.
     */
    fun cookieManager(): CookieReader = WebViewCookieReader()
}
