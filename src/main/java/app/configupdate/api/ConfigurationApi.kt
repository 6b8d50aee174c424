/*
 * Retrofit description of the configuration endpoints, relative to the base URL set by the
 * factory. The main config path is built from app, version and locale; component configs are
 * fetched from a full URL and left as raw JSON.
 */
package app.configupdate.api

import com.google.gson.JsonElement
import com.tormebex.nsdk.ota.configupdate.network.dto.ConfigurationDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ConfigurationApi {

    @GET(value = "{app}/android/{version}/{locale}/config.json")
    fun getConfig(
        @Path("app") app: String,
        @Path("version") version: String,
        @Path("locale") locale: String
    ): Call<ConfigurationDto>

    @GET
    fun getComponentConfig(@Url configUrl: String): Call<JsonElement>

}
