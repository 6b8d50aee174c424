/*
 * Holds three optional lists of URL patterns read from config and turns them into a UrlMatchers.
 */
package com.tormebex.alloweddomains.model

import com.tormebex.alloweddomains.matcher.UrlMatchers

data class AllowedDomains(
    val absolute: List<String>? = null,
    val prefix: List<String>? = null,
    val regex: List<String>? = null
) {

    /**
     * A null list leaves that builder set untouched, and toSet drops duplicates.
     */
    fun toUrlMatchers() = UrlMatchers { builder ->
        absolute?.let { builder.absoluteUrlMatchers = it.toSet() }
        prefix?.let { builder.prefixUrlMatchers = it.toSet() }
        regex?.let { builder.regexUrlMatchers = it.toSet() }
    }
}
