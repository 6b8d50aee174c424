package injector

import app.configupdate2.ConfigurationUpdateKt
import com.tormebex.nsdk.ota.configupdate.network.injector.ConfigurationApiInjector
import configcheck.ConfigurationChecker
import configcheck.RemoteConfigurationChecker

/**
 * Asks the configuration server of the stored configuration what it offers.
 */
object ConfigurationCheckerInjector {
    fun configurationChecker(): ConfigurationChecker = RemoteConfigurationChecker(
        ConfigurationApiInjector.configurationApi,
        ConfigurationUpdateKt.getConfigurationUpdateConfig()
    )
}
