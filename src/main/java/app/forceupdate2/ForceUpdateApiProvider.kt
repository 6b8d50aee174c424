/*
 * Builds a Retrofit client for the force-update endpoint on a given base URL, using Gson to parse
 * responses and the shared HTTP client.
 */
package app.forceupdate2

import com.google.gson.Gson
import com.tormebex.nsdk.ota.forceupdate.network.HttpNetworkClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ForceUpdateApiProvider {

  fun getApi(baseUrl: String): ForceUpdateApi = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create(Gson()))
    .client(HttpNetworkClient.getHttpClient())
    .build()
    .create(ForceUpdateApi::class.java)

}
