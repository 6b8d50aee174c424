/*
 * Declares the callback-based CAS operations, each reporting through a ResponseCallback with
 * CasError as the failure payload. Login, tokenLogin and share deliver a LoginResponse on success,
 * while shareSession delivers the raw ResponseBody and getLoginForm a LoginFormResponse.
 */
package com.tormebex.login.strategy.cas.network.api

import app.network.ResponseCallback
import com.tormebex.login.strategy.cas.network.model.CasError
import com.tormebex.login.strategy.cas.network.model.FormDefaults
import com.tormebex.login.strategy.cas.network.model.LoginFormResponse
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import okhttp3.ResponseBody

interface CasClient {
    fun login(formDefaults: FormDefaults, networkCallback: ResponseCallback<LoginResponse, CasError>)
    fun tokenLogin(token: String, networkCallback: ResponseCallback<LoginResponse, CasError>)
    fun share(ticket: String, networkCallback: ResponseCallback<LoginResponse, CasError>)
    fun shareSession(targetUrl: String, networkCallback: ResponseCallback<ResponseBody, CasError>)
    fun getLoginForm(networkCallback: ResponseCallback<LoginFormResponse, CasError>)
}
