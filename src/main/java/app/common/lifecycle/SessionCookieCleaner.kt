/*
 * On destroy, removes WebView session cookies, flushes the cookie store to persistent storage, and
 * clears the stored account info.
 */
package app.common.lifecycle

import account2.AccountStore
import android.webkit.CookieManager
import cookie.CookieManagerWrapper
import holder.CookieManagerHolder

class SessionCookieCleaner(
    private val cookieManagerWrapper: CookieManagerWrapper,
    private val accountInfoRepository: AccountStore
) : Destroyable {

    /**
     * The wrapper must be a CookieManagerHolder holding a WebView CookieManager, otherwise the
     * casts throw.
     */
    override fun destroy() {
        ((cookieManagerWrapper as CookieManagerHolder).cookieManager as CookieManager).removeSessionCookies(null)
        ((cookieManagerWrapper as CookieManagerHolder).cookieManager as CookieManager).flush()
        accountInfoRepository.clearAccountInfo()
    }
}
