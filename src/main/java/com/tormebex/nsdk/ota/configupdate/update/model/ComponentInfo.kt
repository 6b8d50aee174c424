/*
 * Describes an available component by its name, version and URL.
 */
package com.tormebex.nsdk.ota.configupdate.update.model

data class ComponentInfo(
    val name: String,
    val version: String,
    val url: String
)
