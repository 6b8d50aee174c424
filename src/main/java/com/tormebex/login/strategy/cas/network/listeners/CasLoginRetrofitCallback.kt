/*
 * Checks a CAS login response in a fixed order and reports either one failure or the body with the
 * cookie value attached. The castgc value is read through the injected HeaderReader. The checks
 * then run in turn: HTTP status, null body, a flag-and-token pair, failure code, temporary
 * password with a next step, missing cookie, and finally the success flag. The first check that
 * matches goes to onResponseFailed. Only when every check passes is the body copied with tgt set
 * and handed to onSuccess.
 */
package com.tormebex.login.strategy.cas.network.listeners

import app.network.ResponseCallback
import app.network3.NetworkResult
import app.network4.RetrofitCallback
import com.tormebex.login.strategy.cas.network.HeaderReader
import com.tormebex.login.strategy.cas.network.model.CasError
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response

class CasLoginRetrofitCallback(
        private val networkCallback: ResponseCallback<LoginResponse, CasError>,
        private val headerReader: HeaderReader,
        errorResponseConverter: Converter<Response<LoginResponse>, NetworkResult<CasError>>
) : RetrofitCallback<LoginResponse, CasError>(networkCallback, errorResponseConverter) {

    private fun handleResponseFailure(httpCode: Int, casError: CasError) {
        networkCallback.onResponseFailed(NetworkResult.NetworkError(httpCode, casError))
    }

    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
        val networkResult = response.body()
        // The cookie is read before the status checks. An empty string means no matching cookie,
        // which fails only after all the body checks ahead of it pass.
        val tgt = headerReader.read(response.raw().headers(), "castgc")
        // Order matters here. A body with success true but no castgc cookie still fails, and a
        // failure code wins over the cookie check. Problems detected locally use the synthetic
        // code 418.
        if (!response.isSuccessful) handleResponseFailure(
                httpCode = response.code(),
                casError = CasError.responseFailedError()
        )
        else if (networkResult == null) handleResponseFailure(
                httpCode = 418,
                casError = CasError.emptyResponseError()
        )
        else if (!networkResult.flag.isNullOrBlank() && !networkResult.token.isNullOrBlank()) handleResponseFailure(
                httpCode = 418,
                casError = CasError.solmeTroError(networkResult.flag, networkResult.token)
        )
        else if (!networkResult.failure.isNullOrEmpty())
            // This is reported with 200 rather than 418, which separates a failure code from the
            // server from the local checks.
            handleResponseFailure(
                    httpCode = 200,
                    casError = CasError(failureCode = networkResult.failure)
            )
        else if (networkResult.temporaryPassword && networkResult.next.isNotEmpty())
            handleResponseFailure(
                    httpCode = 418,
                    casError = CasError.temporaryPasswordError(networkResult.next)
            )
        else if (tgt.isEmpty())
            handleResponseFailure(
                    httpCode = 418,
                    casError = CasError.missingTgtHeaderError()
            )
        else if (!networkResult.success)
            handleResponseFailure(
                    httpCode = 418,
                    casError = CasError.responseSuccessFalseError()
            )
        else networkCallback.onSuccess(networkResult.copy(tgt = tgt))
    }
}
