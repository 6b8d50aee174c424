/*
 * Process-wide holder. configureWith must run before solmeTroConfiguration, or the lateinit read
 * throws.
 */
package app.solmetro

object SolmeTroConfigurationHolder {

    private lateinit var configuration: SolmeTroConfiguration

    @JvmStatic
    fun configureWith(configuration: SolmeTroConfiguration) {
        this.configuration = configuration
    }

    @JvmStatic
    fun solmeTroConfiguration(): SolmeTroConfiguration = configuration
}
