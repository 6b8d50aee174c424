package sync

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration

/**
 * Reconciles a component configuration with the stored one and returns the one to use.
 */
interface ConfigurationSynchronizer {
    fun synchronize(configuration: ComponentConfiguration): ComponentConfiguration
}
