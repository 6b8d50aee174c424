/*
 * Describes the feature-toggle configuration with a fixed name and version plus a caller-supplied
 * default, and passes each configuration string to a supplied predicate for validation.
 */
package featuretoggle

import app.ota.FeatureToggle
import com.tormebex.featuretoggle.validator.FeatureToggleConfigValidator

class FeatureToggleConfig2(
        override val defaultConfig: String,
        private val validator: (String) -> Boolean) : FeatureToggle {

    override val name: String = CHARACTERISTIC_NAME_FEATURE_TOGGLE

    override val version: String = CHARACTERISTIC_NAME_FEATURE_TOGGLE_VERSION

    /**
     * Falls back to FeatureToggleConfigValidator, which must therefore be callable as (String) ->
     * Boolean.
     */
    constructor(defaultConfig: String) : this(defaultConfig, FeatureToggleConfigValidator())

    override fun validate(configuration: String): Boolean {
        return validator(configuration)
    }

    companion object {
        private const val CHARACTERISTIC_NAME_FEATURE_TOGGLE = "featureToggles"
        private const val CHARACTERISTIC_NAME_FEATURE_TOGGLE_VERSION = "2.0.0"
    }
}
