/*
 * Builds a ConfigurationApi that targets the configured host. It sends requests through the shared
 * HttpNetworkClient's OkHttp client and parses responses with Gson. A new Retrofit instance is
 * built on each getApi call.
 */
package app.configupdate.api

import com.google.gson.Gson
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import com.tormebex.nsdk.ota.configupdate.network.HttpNetworkClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ConfigurationApiFactory(private val httpClient: HttpNetworkClient) {

    fun getApi(config: ConfigurationUpdateConfig): ConfigurationApi = Retrofit.Builder()
        .baseUrl(config.configurationHost)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(httpClient.httpClient)
        .build()
        .create(ConfigurationApi::class.java)
}
