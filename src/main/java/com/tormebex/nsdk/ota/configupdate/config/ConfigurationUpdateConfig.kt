package com.tormebex.nsdk.ota.configupdate.config

import java.util.Locale

import url.validation.UrlValidator

/**
 * This class represents configuration for the Configuration Update Component. It specifies settings used to formulate a request.
 *
 * @property applicationName Application name.
 * @property applicationVersion Application version (shall have "major.minor.build.revision" format, where values are separated by point).
 * @property configurationHost Domain name (host name) of the configuration server.
 * @property configurationLocale Configuration settings locale.
 * @property componentConfiguration Components configuration and validators map.
 * @property urlValidator url validator lambda
 */
data class ConfigurationUpdateConfig(
    val applicationName: String,
    val applicationVersion: String,
    val configurationHost: String,
    val configurationLocale: Locale,
    val componentConfiguration: Map<ComponentConfiguration, ConfigurationValidator>,
    internal var urlValidator: (String) -> Boolean = UrlValidator(),
) {


    /**
     * Each failed check throws IllegalArgumentException, so construction succeeds only when all of
     * these hold.
     */
    init {

        if (applicationName.isBlank()) {
            throw IllegalArgumentException("Application name must be defined.")
        }

        if (applicationVersion.isBlank()) {
            throw IllegalArgumentException("Application version must be defined.")
        }

        // Constructor properties are assigned before init runs, so a validator passed to the
        // constructor is the one used here.
        if (!configurationHost.isValidHost()) {
            throw IllegalArgumentException("Configuration server must be defined and valid.")
        }

        if (configurationLocale.toLanguageTag().isEmpty()) {
            throw IllegalArgumentException("Configuration locale should provide language tag value.")
        }

        // At least one component is required. Keys compare as data classes, so entries with equal
        // name, version and configuration collapse into one.
        if (componentConfiguration.isEmpty()) {
            throw IllegalArgumentException("Component configuration map should contain at least one element.")
        }
    }

    /**
     * This method is responsible for validating whether or not a configuration server domain name (host name) is
     * valid according to provided validator.
     *
     * @receiver Provided configuration server host (domain name).
     * @return True if host is valid, false otherwise.
     */
    fun String.isValidHost(): Boolean {
        // urlValidator is a var, so a later reassignment changes this result, but the init check
        // used the value present at construction.
        return urlValidator(this)
    }

}
