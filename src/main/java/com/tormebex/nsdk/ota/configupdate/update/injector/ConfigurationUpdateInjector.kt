/*
 * Exposes one ConfigurationUpdateFlow as the ConfigurationUpdateApi, built from the update config
 * plus the strategy, cache, checker and downloader that the other injectors supply.
 */
package com.tormebex.nsdk.ota.configupdate.update.injector

import com.tormebex.nsdk.ota.configupdate.update.ConfigurationUpdateFlow
import app.configupdate2.ConfigurationUpdateApi
import app.configupdate2.ConfigurationUpdateKt
import injector.ConfigurationCacheInjector
import injector.ConfigurationCheckerInjector
import injector.ConfigurationDownloaderInjector
import injector.UpdateStrategyInjector

object ConfigurationUpdateInjector {
    /**
     * Kotlin's default lazy is synchronized, so the flow is built once on the first read of
     * configurationUpdate, and every later read reuses it.
     */
    private val configurationUpdateLazy = lazy {
        ConfigurationUpdateFlow(
                config = ConfigurationUpdateKt.getConfigurationUpdateConfig(),
                componentFilter = UpdateStrategyInjector.updateStrategy(),
                configStore = ConfigurationCacheInjector.configurationCache(),
                configChecker = ConfigurationCheckerInjector.configurationChecker(),
                configFetcher = ConfigurationDownloaderInjector.configurationDownloader()
        )
    }

    val configurationUpdate: ConfigurationUpdateApi by configurationUpdateLazy
}
