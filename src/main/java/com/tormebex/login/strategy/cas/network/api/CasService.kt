/*
 * Retrofit endpoints for the CAS flow. Each endpoint takes its full target URL at call time
 * through @Url, and every one sends the same Accept-Language header from the companion constant.
 * All endpoints except tokenLogin also pass cust_login as a query parameter. Each call returns an
 * unexecuted Retrofit Call, which the caller must enqueue or execute.
 */
package com.tormebex.login.strategy.cas.network.api

import com.tormebex.login.strategy.cas.network.model.LoginFormResponse
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CasService {

    @GET
    @Headers(ACCEPT_LANGUAGE_HEADER)
    fun requestLoginForm(
            @Url loginUrl: String,
            @Query("service") casApiUrl: String,
            @Query("cust_login") custLogin: Boolean
    ): Call<LoginFormResponse>

    /**
     * This is a form-encoded POST. The credential and flow fields go in the body, while service
     * and cust_login stay in the query string.
     */
    @FormUrlEncoded
    @POST
    @Headers(ACCEPT_LANGUAGE_HEADER)
    fun login(
            @Url tgtUrl: String,
            @Query("service") casApiLoginUrl: String,
            @Query("cust_login") custLogin: Boolean,
            @Field("execution") execution: String,
            @Field("rememberMe") rememberMe: Boolean,
            @Field("password") password: String,
            @Field("username") username: String,
            @Field("keepMeLoggedIn") keepMeLoggedIn: Int,
            @Field("rememberUsername") rememberUsername: Int,
            @Field("_eventId") eventId: String,
            @Field("lt") lt: String
    ): Call<LoginResponse>

    @GET
    @Headers(ACCEPT_LANGUAGE_HEADER)
    fun share(
            @Url tgtUrl: String,
            @Query("ticket") ticket: String,
            @Query("cust_login") custLogin: Boolean,
            @Query("target") target: String
    ): Call<LoginResponse>

    /**
     * Posts the token map as the request body, serialised by whichever converter the Retrofit
     * instance is built with.
     */
    @POST
    @Headers(ACCEPT_LANGUAGE_HEADER)
    fun tokenLogin(
            @Url tgtUrl: String,
            @Body loginToken: HashMap<String, String>
    ): Call<LoginResponse>

    companion object {
        const val ACCEPT_LANGUAGE_HEADER = "Accept-Language: ql"
    }
}
