/*
 * Supplies converters that map Retrofit responses of the login form and login calls to
 * NetworkResult<CasError>, using CasErrorConverter for both.
 */
package com.tormebex.login.strategy.cas.injector

import com.tormebex.login.strategy.cas.network.CasErrorConverter
import com.tormebex.login.strategy.cas.network.model.CasError
import com.tormebex.login.strategy.cas.network.model.LoginFormResponse
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import app.network3.NetworkResult
import retrofit2.Converter
import retrofit2.Response

object ConverterInjector {

  /**
   * Each call returns a new converter instance, and the login response converter below does the
   * same.
   */
  fun loginFormErrorConverter(): Converter<Response<LoginFormResponse>, NetworkResult<CasError>> = CasErrorConverter()

  fun loginResponseErrorConverter(): Converter<Response<LoginResponse>, NetworkResult<CasError>> = CasErrorConverter()
}
