package app.geocode2

import app.geocoding.GeocodingResponse
import http.DynamicUrl
import http.Endpoint
import retrofit2.Call

/**
 * The full request URL is supplied per call, not fixed by the endpoint.
 */
interface GeocodeApi {
    /**
     * @return A network response for the specified URL, which is a [Call] that
     * will deliver a [Response].
     */
    @Endpoint
    fun geocode(@DynamicUrl url: String): Call<GeocodingResponse>
}
