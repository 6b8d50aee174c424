/*
 * Turns an unsuccessful Retrofit response into a NetworkError that carries the raw HTTP status
 * code and a generic response-failed CasError, and ignores the response body.
 */
package com.tormebex.login.strategy.cas.network

import app.network3.NetworkResult
import com.tormebex.login.strategy.cas.network.model.CasError
import retrofit2.Converter
import retrofit2.Response

class CasErrorConverter<T> : Converter<Response<T>, NetworkResult<CasError>> {

    override fun convert(value: Response<T>): NetworkResult<CasError> = NetworkResult.NetworkError(
            httpCode = value.raw().code(),
            cause = CasError.responseFailedError()
    )
}
