/*
 * Retrofit interface for an HTML GET to a caller-given full URL with extra headers, ignoring the
 * body.
 */
package app.network5

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url
import retrofit2.Call

interface PageService{

    @Headers("accept: text/html,application/xhtml+xml")
    @GET
    fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Call<Void>

}
