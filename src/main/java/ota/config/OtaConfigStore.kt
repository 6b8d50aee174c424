/*
 * Saves each component's configuration as two string entries, its version and its JSON text, under
 * keys built from the component name and the variant. An entry that was never stored reads back as
 * version 0.0.0 or an empty JSON object, so get always returns a configuration.
 */
package ota.config

import app.preferences2.KeyValueStore
import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration

internal class OtaConfigStore(private val storage: KeyValueStore) : ComponentConfigRepository {

    override fun get(componentName: String, variant: String): ComponentConfiguration {
        val version = storage.getString(
            versionKey(
                componentName,
                variant
            ),
            DEFAULT_VERSION
        )
        val config = storage.getString(
            configurationKey(
                componentName,
                variant
            ),
            DEFAULT_CONFIG_JSON
        )

        return ComponentConfiguration(componentName, version, config)
    }

    override fun store(configuration: ComponentConfiguration, variant: String) {
        // Destructures in the same positional order that get passes to the constructor: name,
        // version, then JSON.
        val (name, version, json) = configuration

        storage.store(versionKey(name, variant), version)
        storage.store(configurationKey(name, variant), json)
    }

    private fun configurationKey(componentName: String, variant: String) =
        "over-the-air-update-$componentName-$variant-configuration"

    /**
     * With component map and variant beta, this gives over-the-air-update-map-beta-version.
     */
    private fun versionKey(componentName: String, variant: String) =
        "over-the-air-update-$componentName-$variant-version"

    private companion object {
        private const val DEFAULT_VERSION = "0.0.0"
        private const val DEFAULT_CONFIG_JSON = "{}"
    }
}
