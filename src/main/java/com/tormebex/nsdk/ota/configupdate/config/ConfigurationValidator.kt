package com.tormebex.nsdk.ota.configupdate.config

/**
 * Decides whether a downloaded component configuration may replace the current one.
 */
interface ConfigurationValidator {
    fun validate(configuration: String): Boolean
}
