/*
 * Builds the configuration API once, on first access, from the HttpNetworkClient object and the
 * update config read at that moment.
 */
package com.tormebex.nsdk.ota.configupdate.network.injector

import com.tormebex.nsdk.ota.configupdate.network.HttpNetworkClient
import app.configupdate.api.ConfigurationApi
import app.configupdate.api.ConfigurationApiFactory
import app.configupdate2.ConfigurationUpdateKt

internal object ConfigurationApiInjector {
    val configurationApi: ConfigurationApi by lazy {
        ConfigurationApiFactory(HttpNetworkClient)
            .getApi(ConfigurationUpdateKt.getConfigurationUpdateConfig())
    }
}
