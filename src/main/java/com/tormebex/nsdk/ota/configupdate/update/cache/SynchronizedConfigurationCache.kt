/*
 * Holds component configurations by name, running each through the synchronizer when seeded from
 * the update config keys and again on every store.
 */
package com.tormebex.nsdk.ota.configupdate.update.cache

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import componentconfig.ComponentConfigurationStore
import sync.ConfigurationSynchronizer

class SynchronizedConfigurationCache(config: ConfigurationUpdateConfig, val synchronizer: ConfigurationSynchronizer) : ComponentConfigurationStore{
    /**
     * If two synchronized entries share a name, toMap keeps the later one.
     */
    private var cache: MutableMap<String, ComponentConfiguration> = config.componentConfiguration
        .keys
        .asSequence()
        .map(synchronizer::synchronize)
        .map { it.name to it }
        .toMap()
        .toMutableMap()

    override fun get(name: String): ComponentConfiguration {
        // An unknown name gets a new ComponentConfiguration(name), which is not added to the
        // cache.
        return cache[name] ?: ComponentConfiguration(name)
    }

    override fun store(configuration: ComponentConfiguration) {
        cache[configuration.name] = synchronizer.synchronize(configuration)
    }

    override fun get(names: List<String>): List<ComponentConfiguration> {
        return names.map { get(it) }
    }

}
