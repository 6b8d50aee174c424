/*
 * Builds a Retrofit client for geocoding. Its base URL comes from the config's online fallback
 * entry, and its Gson parses GeocodingResponse with a custom adapter. Each call builds a new
 * instance.
 */
package geocoding

import app.geocode.GeocodeResultAdapter
import app.geocoding.GeocodingResponse
import retrofit2.converter.gson.GsonConverterFactory
import config.GeoConfigs
import com.google.gson.GsonBuilder
import retrofit2.Retrofit

object RetrofitGeocodingFactory {

    fun retrofitGeocodingRestApi(): Retrofit {
        // This falls back to an empty string when there is no fallback entry or it has no base
        // URL.
        val baseUrl = GeoConfigs.config.onlineGeocodingFallback?.baseUrl ?: ""
        val gson = GsonBuilder().apply {
            // With nullSafe, a JSON null becomes a null response without the adapter being called.
            registerTypeAdapter(GeocodingResponse::class.java, GeocodeResultAdapter().nullSafe())
        }.create()
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }
}
