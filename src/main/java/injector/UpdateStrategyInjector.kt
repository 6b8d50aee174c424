package injector

import app.configupdate2.ConfigurationUpdateKt
import com.tormebex.nsdk.ota.configupdate.update.strategy.NewVersionUpdateStrategy
import update.UpdateStrategy

/**
 * Downloads only the components that are newer than the cached ones.
 */
object UpdateStrategyInjector {
    fun updateStrategy(): UpdateStrategy = NewVersionUpdateStrategy(
        ConfigurationUpdateKt.getConfigurationUpdateConfig(),
        ConfigurationCacheInjector.configurationCache()
    )
}
