/*
 * Keeps only offered components whose name the update config lists and whose version is newer than
 * the stored one.
 */
package com.tormebex.nsdk.ota.configupdate.update.strategy

import componentconfig.ComponentConfigurationStore
import com.tormebex.nsdk.ota.common.VersionParser
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo
import update.UpdateStrategy

class NewVersionUpdateStrategy(config: ConfigurationUpdateConfig, val configurationCache: ComponentConfigurationStore) : UpdateStrategy {
    private val versionsByName = config.componentConfiguration.keys
        .map { Pair(it.name, it.version) }
        .toMap()

    override fun filterComponents(components: List<ComponentInfo>) = components
        .asSequence()
        .filter { it.name in versionsByName }
        .filter { VersionParser.parse(it.version) > VersionParser.parse(configurationCache.get(it.name).version) }
        .toList()
}
