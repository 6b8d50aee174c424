/*
 * Holds the settings for an over-the-air update check: app alias and version, config host,
 * required flag, update source and an optional Contentstack config.
 */
package com.tormebex.ota.config

import com.tormebex.nsdk.ota.forceupdate.config.ContentstackConfig
import com.tormebex.nsdk.ota.forceupdate.config.UpdateSource

data class OverTheAirConfig(
    val appAlias: String,
    val appVersion: String,
    val configHost: String,
    val isRequired: Boolean,
    val contentstackConfig: ContentstackConfig? = null,
    val updateSource: UpdateSource
)
