package app.configupdate

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration
import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo

/**
 * Downloads the configurations of the given components and reports those it got, once.
 */
interface ConfigFetcher {
    fun fetchConfig(componentList: List<ComponentInfo>, onResult: (List<ComponentConfiguration>) -> Unit)
}
