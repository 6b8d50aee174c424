/*
 * Lets an SDK configuration validator pass its check of a configuration string to a FeatureToggle.
 */
package app.ota

import com.tormebex.nsdk.ota.configupdate.config.ConfigurationValidator

internal class ConfigurationValidatorAdapter(private val validator: FeatureToggle) : ConfigurationValidator {

  override fun validate(configuration: String): Boolean = validator.validate(configuration)

}
