package com.tormebex.alloweddomains.model

import com.tormebex.alloweddomains.matcher.UrlMatchers

data class AllowedDomains(
    val absolute: List<String>? = null,
    val prefix: List<String>? = null,
    val regex: List<String>? = null
) {

    /**
     * A null list sets no matchers of that kind; duplicate entries collapse into one set element.
     */
    fun toUrlMatchers() = UrlMatchers { builder ->
        absolute?.let { builder.setAbsoluteUrlMatchers(it.toSet()) }
        prefix?.let { builder.setPrefixUrlMatchers(it.toSet()) }
        regex?.let { builder.setRegexUrlMatchers(it.toSet()) }
    }
}
