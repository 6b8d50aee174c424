/*
 * Wraps a list of configuration entries, which is empty when constructed without one.
 */
package com.tormebex.nsdk.ota.configupdate.network.dto

data class ConfigurationDto(
    val entities: List<ConfigurationItemDto> = emptyList()
)
