/*
 * Describes the gameUrlHandlers feature toggle with a fixed name and version, a caller-given
 * default configuration, and validation delegated to a predicate.
 */
package app.gameconfig

import app.config.ConfigValidator
import app.ota.FeatureToggle

class GameUrlHandlersConfig(
    override val defaultConfig: String,
    val validator: (String) -> Boolean
) : FeatureToggle {
    override val name: String = "gameUrlHandlers"
    override val version: String = "1.0.0"

    override fun validate(configuration: String): Boolean {
        return validator(configuration)
    }

    /**
     * ConfigValidator is passed as the predicate, so it must be a function from String to Boolean.
     */
    constructor(defaultConfig: String) : this(defaultConfig, ConfigValidator())

    companion object
}
