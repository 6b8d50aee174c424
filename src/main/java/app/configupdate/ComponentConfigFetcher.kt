/*
 * Fetches each listed component's configuration from the API concurrently and reports the
 * collected list once every request has finished. A shared countdown and a shared result list are
 * handed to one callback per request.
 */
package app.configupdate

import app.configupdate.api.ConfigurationApi
import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration
import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class ComponentConfigFetcher(private val configApi: ConfigurationApi): ConfigFetcher {
    override fun fetchConfig(componentList: List<ComponentInfo>, onResult: (List<ComponentConfiguration>) -> Unit) {
        val componentCount = componentList.size
        val remaining = AtomicInteger(componentCount)

        val results = Collections.synchronizedList(listOf<ComponentConfiguration>()).toMutableList()

        // With no components, no callback would ever count down, so the empty list is reported
        // here at once.
        if (componentCount == 0) {
            onResult(results)
        }

        for (config in componentList) {
            val call = configApi.getComponentConfig(config.url)

            call.enqueue(ConfigFetchCallback(config, this, results, remaining, onResult))
        }
    }
}
