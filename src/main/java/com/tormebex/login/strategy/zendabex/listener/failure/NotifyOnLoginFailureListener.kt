/*
 * Reports a login failure to a LoginListener, converting an error response's cause into a
 * LoginError via the Retrofit converter.
 */
package com.tormebex.login.strategy.zendabex.listener.failure

import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import app.network3.NetworkResult
import retrofit2.Converter

class NotifyOnLoginFailureListener<T>(
    private val loginListener: LoginListener,
    private val errorCodeConverter: Converter<T, String>
) : LoginFailureListener<T> {
    override fun onLoginFailure(errorResponse: NetworkResult<T>) {
        when (errorResponse) {
            is NetworkResult.NetworkError<T> -> {
                // A null cause skips conversion, so the listener receives null rather than a
                // LoginError.
                loginListener.onFailureLoggingIn(errorResponse.cause?.let {
                    LoginError(
                        errorCodeConverter.convert(
                            it
                        )
                    )
                })
            }
            is NetworkResult.NetworkThrowable -> {
                // Thrown failures are reported as null, the same as an error with no cause.
                loginListener.onFailureLoggingIn(null)
            }
        }
    }
}
