/*
 * Creates CasClient instances for CAS login. All of them share one lazily built CasService from a
 * Retrofit client aimed at the configured base auth URL.
 */
package com.tormebex.login.strategy.cas.injector

import com.tormebex.login.strategy.cas.network.api.CasClient
import com.tormebex.login.strategy.cas.network.api.CasNetworkClient
import com.tormebex.login.strategy.cas.network.api.CasService
import analytics3.AccountConfigurator
import httpclient.okHttpClient
import app.network4.RetrofitFactory.buildRetrofit as retrofitNetworkClient
import retrofit2.Retrofit

object CasNetworkClientInjector {

  /**
   * Built once, on first access. A later change to baseAuthUrl has no effect here, while endpoints
   * and serviceUrl are reread on every casClient call.
   */
  private val CAS_SERVICE: CasService by lazy { casRetrofitClient().create(CasService::class.java) }

  internal fun casRetrofitClient(): Retrofit = retrofitNetworkClient(
          AccountConfigurator.accountConfiguration().casLoginConfiguration.baseAuthUrl)

  fun casClient(): CasClient = with(AccountConfigurator.accountConfiguration().casLoginConfiguration) {
    return CasNetworkClient(CAS_SERVICE, endpoints, serviceUrl, okHttpClient())
  }
}
