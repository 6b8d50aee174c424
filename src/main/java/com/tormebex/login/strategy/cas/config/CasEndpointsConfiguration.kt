/*
 * Groups four CAS endpoint strings, each defaulting to empty; @JvmOverloads gives Java callers
 * shorter constructors.
 */
package com.tormebex.login.strategy.cas.config

data class CasEndpointsConfiguration @JvmOverloads constructor(
    val loginFormEndpoint: String = "",
    val loginEndpoint: String = "",
    val sessionShareEndpoint: String = "",
    val tokenLoginEndpoint: String = ""
)
