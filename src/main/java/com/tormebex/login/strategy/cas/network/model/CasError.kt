/*
 * Describes a CAS login failure as a code string plus an optional payload. Each factory function
 * returns a new instance with a fixed code, and two of them also put details in data: a next URL,
 * or a flag and token pair.
 */
package com.tormebex.login.strategy.cas.network.model

import com.tormebex.login.strategy.cas.model.CasErrorData
import verification.SolmeTroCasError

data class CasError(
    var failureCode: String? = null,
    /**
     * Extra error details, for example [CasErrorData.TemporaryPassword] with the next URL, or another error object
     */
    val data: Any = Unit,
) {
    /**
     * Because this is a data class, two errors compare equal when both the code and the payload
     * are equal, so factory results can be matched by value.
     */
    companion object {
        fun emptyResponseError() = CasError(failureCode = "native.cas.empty.response.body")
        fun sessionShareFailedError() = CasError(failureCode = "native.cas.session.share.failed")
        fun missingTgtHeaderError() = CasError(failureCode = "native.cas.missing.TGT.header")
        fun responseFailedError() = CasError(failureCode = "native.cas.response.failed")
        fun responseSuccessFalseError() = CasError(failureCode = "native.cas.response.success.false")
        fun temporaryPasswordError(next: String) = CasError(
            failureCode = "native.cas.temp.password",
            data = CasErrorData.TemporaryPassword(next),
        )

        fun solmeTroError(flag: String, token: String) = CasError(
            failureCode = "error.authentication.hard.flag",
            data = SolmeTroCasError(flag, token),
        )
    }
}
