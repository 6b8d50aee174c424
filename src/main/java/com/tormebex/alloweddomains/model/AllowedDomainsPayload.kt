/*
 * Top-level object that the parser deserializes the config into.
 */
package com.tormebex.alloweddomains.model

data class AllowedDomainsPayload(
    val allowedDomains: AllowedDomains
)
