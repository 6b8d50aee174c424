package app.ota

/**
 * A component whose JSON configuration is updated over the air: its name and version on the
 * configuration server, the configuration it ships with, and the check a downloaded one must pass.
 */
interface FeatureToggle {
    val name: String
    val version: String
    val defaultConfig: String

    fun validate(configuration: String): Boolean
}
