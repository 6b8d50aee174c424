/*
 * Sends the CAS calls through the Retrofit service, each with its own callback. getLoginForm and
 * share wrap the caller's callback in a RetrofitCallback with an error converter, while login and
 * tokenLogin go through loginCallback, which adds the header reader. shareSession bypasses the
 * service and uses the OkHttp client directly, posting its result to the main thread.
 */
package com.tormebex.login.strategy.cas.network.api

import android.os.Handler
import android.os.Looper
import app.network.ResponseCallback
import app.network3.NetworkResult
import app.network4.RetrofitCallback
import com.tormebex.login.strategy.cas.config.CasEndpointsConfiguration
import com.tormebex.login.strategy.cas.injector.ConverterInjector
import com.tormebex.login.strategy.cas.injector.HeaderReaderInjector
import com.tormebex.login.strategy.cas.network.listeners.CasLoginRetrofitCallback
import com.tormebex.login.strategy.cas.network.model.CasError
import com.tormebex.login.strategy.cas.network.model.FormDefaults
import com.tormebex.login.strategy.cas.network.model.LoginFormResponse
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import com.tormebex.login.strategy.cas.network.model.SerializedNames
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * [CasClient] over the CAS [CasService], at the configured endpoints for the configured service.
 * The login and token login read the TGT from the castgc cookie; the session share follows the
 * `next` URL with a plain GET.
 */
class CasNetworkClient(
    private val casService: CasService,
    private val endpoints: CasEndpointsConfiguration,
    private val serviceUrl: String,
    private val okHttpClient: OkHttpClient
) : CasClient {

    override fun getLoginForm(networkCallback: ResponseCallback<LoginFormResponse, CasError>) {
        casService.requestLoginForm(endpoints.loginFormEndpoint, serviceUrl, CUST_LOGIN)
            .enqueue(RetrofitCallback(networkCallback, ConverterInjector.loginFormErrorConverter()))
    }

    override fun login(formDefaults: FormDefaults, networkCallback: ResponseCallback<LoginResponse, CasError>) {
        with(formDefaults) {
            // keepMeLoggedIn is sent twice, as the boolean rememberMe and as 1 or 0; for example
            // true gives rememberMe=true and keepMeLoggedIn=1. The form's ticket goes in lt.
            casService.login(
                endpoints.loginEndpoint, serviceUrl, CUST_LOGIN,
                execution = executionKey,
                rememberMe = keepMeLoggedIn,
                password = password,
                username = username,
                keepMeLoggedIn = if (keepMeLoggedIn) 1 else 0,
                rememberUsername = if (rememberUsername) 1 else 0,
                eventId = eventId,
                lt = ticket
            )
        }.enqueue(loginCallback(networkCallback))
    }

    override fun tokenLogin(token: String, networkCallback: ResponseCallback<LoginResponse, CasError>) {
        // The token goes as a one-entry map under SerializedNames.TOKEN.
        casService.tokenLogin(endpoints.tokenLoginEndpoint, hashMapOf(SerializedNames.TOKEN to token))
            .enqueue(loginCallback(networkCallback))
    }

    override fun share(ticket: String, networkCallback: ResponseCallback<LoginResponse, CasError>) {
        // Uses the plain RetrofitCallback, without the header reader that loginCallback adds.
        casService.share(endpoints.sessionShareEndpoint, ticket, CUST_LOGIN, serviceUrl)
            .enqueue(RetrofitCallback(networkCallback, ConverterInjector.loginResponseErrorConverter()))
    }

    override fun shareSession(targetUrl: String, networkCallback: ResponseCallback<ResponseBody, CasError>) {
        // OkHttp calls back on its own thread, so results are posted through a main-looper Handler
        // to reach the caller on the main thread.
        val mainThread = Handler(Looper.getMainLooper())
        okHttpClient.newCall(Request.Builder().url(targetUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainThread.post { networkCallback.onResponseFailed(NetworkResult.NetworkThrowable(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Code and body are taken before the response is closed.
                val code = response.code()
                val body = response.body()
                response.close()
                mainThread.post {
                    // A 2xx code goes to onSuccess; any other, such as 404, becomes a NetworkError
                    // with that code and the session-share error.
                    if (response.isSuccessful) networkCallback.onSuccess(body)
                    else networkCallback.onResponseFailed(NetworkResult.NetworkError(code, CasError.sessionShareFailedError()))
                }
            }
        })
    }

    /**
     * A new CasLoginRetrofitCallback per call, holding the header reader and the login error
     * converter.
     */
    private fun loginCallback(networkCallback: ResponseCallback<LoginResponse, CasError>) =
        CasLoginRetrofitCallback(networkCallback, HeaderReaderInjector.headerReader(), ConverterInjector.loginResponseErrorConverter())

    private companion object {
        // Passed as the same argument to the form, login and share requests.
        const val CUST_LOGIN = true
    }
}
