/*
 * Bundles optional login error details: code, throwable, cause text and data.
 */
package com.tormebex.login.model

data class LoginError(
    val code: String? = null,
    val throwable: Throwable? = null,
    val cause: String? = null,
    val data: Any? = null
)
