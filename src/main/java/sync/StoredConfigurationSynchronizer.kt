package sync

import com.tormebex.nsdk.ota.common.VersionParser
import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration
import ota.config.ComponentConfigRepository

/**
 * Keeps the newest version of each component: a configuration older than the stored one gives
 * way to it; otherwise it is stored and returned.
 */
internal class StoredConfigurationSynchronizer(
    private val repository: ComponentConfigRepository,
    private val variant: String
) : ConfigurationSynchronizer {

    override fun synchronize(configuration: ComponentConfiguration): ComponentConfiguration {
        val stored = repository.get(configuration.name, variant)
        if (VersionParser.parse(stored.version) > VersionParser.parse(configuration.version)) {
            return stored
        }
        repository.store(configuration, variant)
        return configuration
    }
}
