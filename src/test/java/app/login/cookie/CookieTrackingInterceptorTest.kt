/*
 * Checks that CookieTrackingInterceptor, built over the WebView cookie store, passes the trk_uid
 * cookie value of the CAS login page to its callback as the customer id, and ignores the other
 * cookie.
 */
package app.login.cookie

import android.webkit.CookieManager
import cookie.CookieHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieTrackingInterceptorTest {

    @Test
    fun theTrkUidCookieOfTheCasLoginPageGivesTheCustomerId() {
        val loginUrl = "https://auth.sportsbook.it.example/cas/login?service=home"
        CookieManager.getInstance().setCookie(loginUrl, "session=abc; path=/")
        CookieManager.getInstance().setCookie(loginUrl, "trk_uid=4711; path=/")
        val customerIds = mutableListOf<String>()
        // Built as the main screen builds it, over the WebView's cookies.
        val interceptor = CookieTrackingInterceptor(CookieHolder.cookieManager()) { customerIds.add(it) }

        // The logout URL has the same host, and the cookies use path "/", so both cookies are
        // visible there too; a single recorded id shows that only the login URL led to a report.
        interceptor.intercept("https://auth.sportsbook.it.example/cas/logout")
        interceptor.intercept(loginUrl)

        assertEquals(listOf("4711"), customerIds)
    }
}
