/*
 * Returns a new ResponseCookieValueReader as the HeaderReader on each call.
 */
package com.tormebex.login.strategy.cas.injector

import com.tormebex.login.strategy.cas.network.HeaderReader
import com.tormebex.login.strategy.cas.network.ResponseCookieValueReader

object HeaderReaderInjector {

    fun headerReader(): HeaderReader = ResponseCookieValueReader()
}
