/*
 * Supplies the feature toggle configuration by fetching raw text over the air for one component
 * name and turning it into a FeatureToggleConfig with the injected parser. The fetch and the parse
 * run once, on the first read of configuration.
 */
package com.tormebex.featuretoggle.ota

import android.content.Context
import app.ota.OverTheAirManager
import app.ota.OverTheAirUpdate
import app.parser.ParserHolder
import com.tormebex.featuretoggle.config.parser.FeatureToggleConfig

class FeatureToggleConfigurationProvider constructor(
    private val context: Context,
    private val overTheAirUpdate: OverTheAirUpdate,
    private val componentName: String,
    private val parser: (String) -> FeatureToggleConfig
) {

    /**
     * Uses OverTheAirManager, the component name featureToggles and the shared ParserHolder parser
     * targeting FeatureToggleConfig.
     */
    constructor(context: Context) : this(
        context,
        OverTheAirManager(),
        "featureToggles",
        ParserHolder.parser.let { jsonParser ->
            { configuration: String ->
                jsonParser.parse(
                    configuration,
                    FeatureToggleConfig::class.java
                )
            }
        }
    )

    /**
     * NONE mode adds no locking, so the first read should come from one thread; later reads return
     * the cached result.
     */
    private val configurationLazy: Lazy<FeatureToggleConfig> = lazy(LazyThreadSafetyMode.NONE) {
        overTheAirUpdate.getConfiguration(context, componentName).let { parser(it) }
    }

    val configuration
        get() = configurationLazy.value
}
