/*
 * Persists WebView cookies to storage after a successful login by flushing the Android
 * CookieManager.
 */
package com.tormebex.login.strategy.zendabex.listener.success

import android.webkit.CookieManager
import cookie.CookieManagerWrapper
import holder.CookieManagerHolder

class CookiesOnLoginSuccessListener(
    private val cookieManagerWrapper: CookieManagerWrapper
) : LoginSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        // The wrapper must be a CookieManagerHolder holding an Android CookieManager.
        val cookieManager = (cookieManagerWrapper as CookieManagerHolder).cookieManager as CookieManager
        cookieManager.flush()
    }
}
