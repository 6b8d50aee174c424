package geocoding

import app.geocode.GeocodeResultAdapter
import app.geocoding.GeocodingResponse
import converter.GsonConverterFactory
import geo.GeoConfigs
import json.GsonConfigBuilder
import retrofit2.Retrofit

object RetrofitGeocodingFactory {

    fun retrofitGeocodingRestApi(): Retrofit {
        // When no fallback config exists, the base URL is empty.
        val baseUrl = GeoConfigs.onlineGeocodingFallback?.baseUrl ?: ""
        val gson = GsonConfigBuilder().apply {
            // nullSafe maps JSON null to null without invoking the adapter.
            registerTypeAdapter(GeocodingResponse::class.java, GeocodeResultAdapter().nullSafe())
        }.build()
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory(gson))
                .build()
    }
}
