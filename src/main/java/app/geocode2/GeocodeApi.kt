package app.geocode2

import app.geocoding.GeocodingResponse
import retrofit2.http.Url
import retrofit2.http.GET
import retrofit2.Call

/**
 * The full request URL is supplied per call, not fixed by the endpoint.
 */
interface GeocodeApi {
    /**
     * @return A network response for the specified URL, which is a [Call] that
     * will deliver a [Response].
     */
    @GET
    fun geocode(@Url url: String): Call<GeocodingResponse>
}
