/*
 * Builds the configuration cache on first request and hands every later caller that same instance,
 * wiring in the configuration-update config and a synchronizer over the repository.
 */
package injector

import app.configupdate2.ConfigurationUpdateKt
import com.tormebex.nsdk.ota.configupdate.update.cache.SynchronizedConfigurationCache
import componentconfig.ComponentConfigurationStore
import di.ConfigurationModule
import sync.StoredConfigurationSynchronizer

/**
 * The one configuration cache, kept in step with the stored configurations of the configured
 * locale.
 */
object ConfigurationCacheInjector {
    /**
     * By lazy uses Kotlin's synchronized default, so concurrent first calls still create just one
     * cache.
     */
    private val configurationCache: ComponentConfigurationStore by lazy {
        val config = ConfigurationUpdateKt.getConfigurationUpdateConfig()
        SynchronizedConfigurationCache(
            config,
            StoredConfigurationSynchronizer(
                ConfigurationModule.instance.configurationRepository(),
                config.configurationLocale.toLanguageTag()
            )
        )
    }

    fun configurationCache(): ComponentConfigurationStore = configurationCache
}
