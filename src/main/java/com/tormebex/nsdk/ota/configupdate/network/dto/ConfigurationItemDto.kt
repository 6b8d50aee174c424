/*
 * Describes one configuration entry with nullable fields; Gson fills url from a JSON key "url" or
 * "URL".
 */
package com.tormebex.nsdk.ota.configupdate.network.dto

import com.google.gson.annotations.SerializedName

data class ConfigurationItemDto(
    val name: String?,
    val version: String?,
    val locale: String?,
    @SerializedName(value = "url", alternate = ["URL"])
    val url: String?
)
