/*
 * Maps CAS network results into LoginError. A NetworkError without a cause gives null, a thrown
 * failure keeps its throwable, and a CasError passes on its failure code and data.
 */
package com.tormebex.login.strategy.cas.network

import app.network3.NetworkResult
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.cas.network.model.CasError

fun NetworkResult<CasError>.toLoginError(): LoginError? = when (this) {
    is NetworkResult.NetworkError -> cause?.toLoginError()
    is NetworkResult.NetworkThrowable -> LoginError(throwable = throwable)
}

fun CasError.toLoginError(): LoginError? = LoginError(
        code = failureCode,
        data = data
)
