/*
 * Bundles the CAS service and base auth URLs with endpoint paths and a session-share strategy,
 * which defaults to NEXT_URL.
 */
package com.tormebex.login.strategy.cas.config

data class CasLoginConfiguration(
    val serviceUrl: String = "",
    val baseAuthUrl: String = "",
    val endpoints: CasEndpointsConfiguration = CasEndpointsConfiguration(),
    val sessionShareStrategy: SessionShareStrategy = SessionShareStrategy.NEXT_URL
) {
    companion object {
        const val CASTGC = "castgc"
    }
}
