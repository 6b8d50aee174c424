/*
 * Holds one UrlMatchers built from a raw resource, and init must run before urlMatchers is read or
 * the read throws.
 */
package com.tormebex.alloweddomains.matcher.provider

import android.content.Context
import com.tormebex.alloweddomains.matcher.UrlMatchers
import com.tormebex.alloweddomains.parser.AllowedDomainsParser
import who.whsportsbookitaly.R

object UrlMatchersProvider {

    private lateinit var instance: UrlMatchers

    val urlMatchers: UrlMatchers
        get() = instance

    fun init(context: Context): UrlMatchers {
        // A second init call throws instead of rebuilding.
        if (::instance.isInitialized) {
            throw IllegalArgumentException("Already initialized!")
        }
        val input = context.resources.openRawResource(R.raw.allowed_domains_config)
        // use closes the stream even when parsing throws.
        instance = input.use { AllowedDomainsParser.parse(it) }.toUrlMatchers()
        return instance
    }
}
