/*
 * When a visited URL matches the login URL pattern, reads that URL's cookies and passes the
 * trk_uid value to the callback.
 */
package app.login.cookie

import cookies.CookieReader
import cookies.getCookie
import interceptor.UrlInterceptor

internal class CookieTrackingInterceptor(
    private val cookieManager: CookieReader,
    private val accountIdCallback: (String) -> Unit
) : UrlInterceptor {

    companion object {
        /**
         * The scheme is optional and anything may follow the login path, so URLs with query
         * strings still match.
         */
        private const val regex = "^(?:https?://)?auth.sportsbook(-pp[1-3])?\\.(es|it)\\.example/cas(/v2)?/login(.*)$"
    }

    override fun intercept(url: String) {
        if (url.matches(Regex(regex))) {
            val rawCookies: String = cookieManager.getCookies(url)

            val cookie: String? = getCookie("trk_uid", rawCookies)

            // Nothing is reported when the cookie is absent.
            cookie?.let { accountIdCallback(it) }
        }
    }
}
