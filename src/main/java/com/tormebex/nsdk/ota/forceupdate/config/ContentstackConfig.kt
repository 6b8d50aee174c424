/*
 * Groups the five string settings for a Contentstack source. None has a default, so each must be
 * given.
 */
package com.tormebex.nsdk.ota.forceupdate.config

public data class ContentstackConfig(
    val apiKey: String,

    val contentType: String,

    val appAlias: String,

    val deliveryToken: String,

    val environmentName: String
)
