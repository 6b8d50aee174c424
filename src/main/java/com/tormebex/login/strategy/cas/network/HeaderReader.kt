/*
 * Abstraction for pulling one named value out of OkHttp response headers.
 */
package com.tormebex.login.strategy.cas.network

import okhttp3.Headers

interface HeaderReader {

    fun read(headers: Headers, name: String): String
}
