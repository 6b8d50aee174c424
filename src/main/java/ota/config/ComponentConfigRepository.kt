package ota.config

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration

/**
 * Persists component configurations, one set per variant.
 */
interface ComponentConfigRepository {
    fun get(componentName: String, variant: String): ComponentConfiguration

    fun store(configuration: ComponentConfiguration, variant: String)
}
