package zendabex

import app.ticket.InternalTicketRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import session.model.Session
import session.model.SessionValid

/**
 * Session endpoints; each path comes from the configured endpoints with the ticket filled in.
 */
interface ZendabexSessionsRest {

    /** Exchanges username and password for a ticket-granting session. */
    @POST
    fun whoSession(@Url url: String, @Body body: InternalTicketRequestBody): Call<Session>

    /** Exchanges the ticket in the path for a session on the target service. */
    @POST
    fun tickets(@Url url: String, @Query("target") target: String): Call<Session>

    @DELETE
    fun deleteTicket(@Url url: String): Call<Void>

    @GET
    fun checkSessionStatus(@Url url: String): Call<SessionValid>
}
