package holder

import android.webkit.CookieManager
import cookie.CookieManagerWrapper

/**
 * Holds the WebView's cookie store.
 */
class CookieManagerHolder(val cookieManager: CookieManager) : CookieManagerWrapper
