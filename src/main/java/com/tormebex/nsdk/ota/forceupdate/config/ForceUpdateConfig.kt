/*
 * Bundles the force-update settings with a default for every field: empty strings, Locale.UK,
 * isRequired true, no Contentstack config and StandaloneFile.
 */
package com.tormebex.nsdk.ota.forceupdate.config

import java.util.Locale

public data class ForceUpdateConfig(
    val appName: String = "",
    val appVersion: String = "",
    val configHost: String = "",
    val configLocale: Locale = Locale.UK,
    val isRequired: Boolean = true,
    val contentstackConfig: ContentstackConfig? = null,
    val updateSource: UpdateSource = UpdateSource.StandaloneFile
)
