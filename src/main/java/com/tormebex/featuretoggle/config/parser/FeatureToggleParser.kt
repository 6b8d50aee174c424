/*
 * Builds a FeatureToggleConfig from a serialized object and exposes that deserializer as a parse
 * strategy paired with the config type.
 */
package com.tormebex.featuretoggle.config.parser

import app.parser.Deserializer
import app.parser.ParseStrategy
import app.parser.SerializedObject
import java.lang.reflect.Type

object FeatureToggleParser {
    private val deserializer = object : Deserializer<FeatureToggleConfig> {
        // Each flag defaults to true when getBoolean returns null for its key.
        override fun deserialize(serializedObject: SerializedObject): FeatureToggleConfig = FeatureToggleConfig(
            showAutologinAlertAfterRegistration = serializedObject.getBoolean("showAutologinAlertAfterRegistration")
                ?: true,
            enableTaldeNix = serializedObject.getBoolean("enableTaldeNix") ?: true
        )
    }

    /**
     * The strategy list holds only the deserializer above.
     */
    val featureToggleStrategy: Pair<Type, List<ParseStrategy>> =
        FeatureToggleConfig::class.java to listOf<ParseStrategy>(deserializer)

}
