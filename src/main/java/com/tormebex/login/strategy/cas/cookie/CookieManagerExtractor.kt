/*
 * Reads a named cookie's value from the Android CookieManager behind the wrapper by splitting its
 * cookie string on semicolons.
 */
package com.tormebex.login.strategy.cas.cookie

import android.webkit.CookieManager
import holder.CookieManagerHolder
import cookie.CookieManagerWrapper

class CookieManagerExtractor(
        private val cookieManagerWrapper: CookieManagerWrapper
) : CookieExtractor {

    override fun extract(url: String, name: String): String? {
        // The wrapper must also be a CookieManagerHolder whose cookieManager is a CookieManager,
        // or the casts throw.
        val cookies: String? = ((cookieManagerWrapper as CookieManagerHolder).cookieManager as CookieManager).getCookie(url)
        val splitCookies = cookies?.split(";")
        // Takes the first cookie whose name equals name, ignoring case.
        val cookie = splitCookies?.find { it.trim().startsWith("$name=", true) }
        // With limit 2, "tok=a=b" yields "a=b", keeping any '=' inside the value.
        val token = cookie?.split("=", limit = 2)
        return token?.getOrNull(1)
    }
}
