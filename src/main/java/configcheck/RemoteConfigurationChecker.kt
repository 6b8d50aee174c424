/*
 * Asks ConfigurationApi asynchronously for the component list of the configured application,
 * version and locale, then turns the answer into ComponentInfo values. The result comes back only
 * through onResult, called from whichever Retrofit callback fires for the request.
 */
package configcheck

import app.configupdate.api.ConfigurationApi
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import com.tormebex.nsdk.ota.configupdate.network.dto.ConfigurationDto
import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Reads the server's list of components for this app, version and locale. Entries without a name,
 * version or url are left out; a failed request reports an empty list.
 */
internal class RemoteConfigurationChecker(
    private val configurationApi: ConfigurationApi,
    private val config: ConfigurationUpdateConfig
) : ConfigurationChecker {

    override fun checkConfiguration(onResult: (List<ComponentInfo>) -> Unit) {
        // The locale is sent as its lower-cased language tag; for example, en-GB becomes en-gb.
        configurationApi.getConfig(
            config.applicationName,
            config.applicationVersion,
            config.configurationLocale.toLanguageTag().lowercase(Locale.ROOT)
        ).enqueue(object : Callback<ConfigurationDto> {
            override fun onResponse(call: Call<ConfigurationDto>, response: Response<ConfigurationDto>) {
                // A non-2xx answer or a missing body gives an empty list, the same result as a
                // network failure.
                val entities = if (response.isSuccessful) response.body()?.entities.orEmpty() else emptyList()
                // Entities lacking a name, version or url are dropped without failing the rest;
                // three entities with one null url give two ComponentInfo values.
                onResult(entities.mapNotNull { entity ->
                    val name = entity.name ?: return@mapNotNull null
                    val version = entity.version ?: return@mapNotNull null
                    val url = entity.url ?: return@mapNotNull null
                    ComponentInfo(name, version, url)
                })
            }

            override fun onFailure(call: Call<ConfigurationDto>, t: Throwable) {
                Logger2.e("CONFIG_UPDATE", "Fetch configuration list exception", t)
                onResult(emptyList())
            }
        })
    }
}
