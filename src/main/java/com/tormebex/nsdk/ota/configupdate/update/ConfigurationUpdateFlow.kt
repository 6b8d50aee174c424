/*
 * Runs a configuration update: the checker lists server configurations, the update strategy picks
 * which to fetch, fetched ones that pass their component's validator are stored, and the listener
 * receives the stored values. Single values are read back from the same store by key.
 */
package com.tormebex.nsdk.ota.configupdate.update

import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationValidator
import componentconfig.ComponentConfigurationStore
import configcheck.ConfigurationChecker
import app.configupdate.ConfigFetcher
import app.configupdate2.ConfigUpdateListener
import app.configupdate2.ConfigurationUpdateApi
import logging.Logger2 as Logging
import update.UpdateStrategy

internal class ConfigurationUpdateFlow(
    config: ConfigurationUpdateConfig,
    private val componentFilter: UpdateStrategy,
    private val configStore: ComponentConfigurationStore,
    private val configChecker: ConfigurationChecker,
    private val configFetcher: ConfigFetcher
) : ConfigurationUpdateApi {

    // Validators keyed by component name
    private val validators: Map<String, ConfigurationValidator> =
        config.componentConfiguration
            .mapKeys { it.key.name }

    override fun fetchConfig(listener: ConfigUpdateListener) {
        configChecker.checkConfiguration { configs ->
            Logging.logger.d(
                "CONFIG_UPDATE",
                "List of server configurations: ${configs.map { it.name }}"
            )
            configFetcher.fetchConfig(
                componentFilter
                    .filterComponents(configs)
            ) {
                // getValue throws NoSuchElementException when a fetched config names a component
                // without a validator; a config that fails validation is simply not stored.
                it.filter { config ->
                    validators
                        .getValue(config.name)
                        .validate(config.configuration)
                }.forEach { config ->
                    configStore.store(config)
                }
                // Asks for every component that has a validator, not only the ones stored in this
                // run.
                listener.onUpdate(configStore.get(validators.keys.toList()))
            }
        }
    }

    override fun getConfig(
        key: String
    ): String =
        configStore.get(key)
            .configuration
}
