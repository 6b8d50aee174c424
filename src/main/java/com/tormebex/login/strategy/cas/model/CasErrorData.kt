/*
 * Extra data for a CAS login error: nothing, or a recovery URL.
 */
package com.tormebex.login.strategy.cas.model

sealed class CasErrorData {
    object Empty : CasErrorData()
    class TemporaryPassword(val recoveryUrl: String) : CasErrorData()
}
