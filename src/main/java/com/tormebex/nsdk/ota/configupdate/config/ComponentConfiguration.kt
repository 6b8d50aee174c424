package com.tormebex.nsdk.ota.configupdate.config

/**
 * This class represents configuration of specific component.
 *
 * @property name Name of the component for which to download settings.
 * @property version Component version (shall have "major.minor.build.revision" format, where values are separated by point).
 * @property configuration Component settings in JSON format.
 *
 **/
data class ComponentConfiguration(
    val name: String,
    val version: String = "0.0.0",
    val configuration: String = "{}"
) {


    /**
     * Blank strings are rejected even when passed explicitly, while the defaults "0.0.0" and "{}"
     * pass. The version is checked only for blankness, not for format.
     */
    init {
        if (name.isBlank()) {
            throw IllegalArgumentException("Component name must be defined.")
        }

        if (version.isBlank()) {
            throw IllegalArgumentException("Component version must be defined.")
        }

        if (configuration.isBlank()) {
            throw IllegalArgumentException("Component configuration must be defined.")
        }
    }
}
