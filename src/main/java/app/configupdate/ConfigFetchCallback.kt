/*
 * Handles the reply to one component's configuration request. A successful response body is stored
 * as that component's configuration text, together with its name and version. Every outcome
 * (success, error status or transport failure) decrements the shared pending counter. Whichever
 * callback brings the counter to zero passes the accumulated list to the completion handler.
 */
package app.configupdate

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration
import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo
import com.google.gson.JsonElement
import logging.Logger2 as Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicInteger

class ConfigFetchCallback(
    private val info: ComponentInfo,
    fetcher: ComponentConfigFetcher,
    private val componentConfigs: MutableList<ComponentConfiguration>,
    private val pendingCount: AtomicInteger,
    private val onComplete: (List<ComponentConfiguration>) -> Unit
) : Callback<JsonElement> {

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        Logger.e("CONFIG_UPDATE", "Fetch component: ${info.name} exception", t)
        // A failed component is left out of the list but still counts toward completion, so one
        // failure cannot stall the report.
        if (pendingCount.decrementAndGet() == 0) {
            onComplete(componentConfigs)
        }
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        if (response.isSuccessful) {
            Logger.d("CONFIG_UPDATE", "Fetch component config for: ${info.name}")
            componentConfigs.add(ComponentConfiguration(info.name, info.version, "${response.body()}"))
        }
        // decrementAndGet returns the new value, so only the callback that reaches zero fires the
        // handler.
        if (pendingCount.decrementAndGet() == 0) {
            onComplete(componentConfigs)
        }
    }
}
