/*
 * Holds one shared online geocoder, built when the object is first accessed, from the global geo
 * config, a PairReplacer and a Retrofit GeocodeApi.
 */
package geocoding

import app.geocode2.GeocodeApi
import app.geocode2.OnlineGeocoder
import app.text.PairReplacer
import config.GeoConfigs

object GeocodingClientProvider {
    val retrofitGeocodingClientRest: OnlineGeocoder = OnlineGeocoder(GeoConfigs.config,
            PairReplacer(),
            RetrofitGeocodingFactory.retrofitGeocodingRestApi().create(GeocodeApi::class.java))
}
