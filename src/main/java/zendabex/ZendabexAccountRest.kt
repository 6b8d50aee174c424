/*
 * Declares Retrofit GET calls for the account balance and the account details; each call takes the
 * full URL from the caller and sends the session ticket in a "ticket" header.
 */
package zendabex

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import account.AccountMe
import session.model.Balance

/**
 * Account endpoints, authorised by the session ticket.
 */
interface ZendabexAccountRest {

    @GET
    fun balance(@Url url: String, @Header("ticket") ticket: String): Call<Balance>

    @GET
    fun me(@Url url: String, @Header("ticket") ticket: String): Call<AccountMe>
}
