/*
 * Holds the two feature flags read from the feature toggle configuration.
 */
package com.tormebex.featuretoggle.config.parser

data class FeatureToggleConfig(
    val showAutologinAlertAfterRegistration: Boolean,
    val enableTaldeNix: Boolean
)
