package welvenix

import app.ota.FeatureToggle
import com.tormebex.taldenix.ota.TaldeNixConfigValidator

class TaldeNixConfig(override val defaultConfig: String, private val validator: (String) -> Boolean) : FeatureToggle {

    /**
     * Falls back to TaldeNixConfigValidator. The primary constructor lets another validator be
     * supplied.
     */
    constructor(defaultConfig: String) : this(defaultConfig, TaldeNixConfigValidator())

    override val name = "taldeNix"
    override val version = "1.0.0"

    override fun validate(configuration: String): Boolean {
        return validator(configuration)
    }
}
