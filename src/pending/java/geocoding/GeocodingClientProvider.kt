package geocoding

import app.geocode2.GeocodeApi
import app.geocode2.OnlineGeocoder
import app.text.PairReplacer
import geo.GeoConfigs

object GeocodingClientProvider {
    /**
     * Built once, on first access to this object, which is also when the Retrofit setup runs.
     */
    val retrofitGeocodingClientRest: OnlineGeocoder = OnlineGeocoder(geoConfig = GeoConfigs,
            replacer = PairReplacer(),
            api = RetrofitGeocodingFactory.retrofitGeocodingRestApi().create(GeocodeApi::class.java))
}
