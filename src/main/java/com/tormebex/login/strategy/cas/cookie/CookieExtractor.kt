/*
 * Contract for reading one named cookie's value for a URL, or null.
 */
package com.tormebex.login.strategy.cas.cookie

interface CookieExtractor {
    fun extract(url: String, name: String): String?
}
