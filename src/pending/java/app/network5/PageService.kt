package app.network5

import ll.GET
import ll.HeaderMap
import ll.Headers
import ll.Url
import retrofit2.Call

interface PageService{

    /**
     * The body is typed Void, so callers only get status and headers.
     */
    @Headers("accept: text/html,application/xhtml+xml")
    @GET
    fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Call<Void>

}
