/*
 * Turns login failures into handled-error reports. The throwable is wrapped in a
 * LoginErrorException and tagged "Login Errors". The cause becomes the message, and the origin,
 * code and data are attached as attributes. A successful login reports nothing.
 */
package com.tormebex.login.domain.listener

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.login.strategy.LoginListener
import error.reporting.ErrorReporter
import error.reporting.HandledError

class ReportLoginErrorListener(
    private val origin: String,
    private val errorReporter: ErrorReporter
) : LoginListener {

    private companion object {
        const val TAG = "Login Errors"

        const val ORIGIN_KEY = "origin"
        const val ERROR_CODE_KEY = "error_code"
        const val ERROR_DATA_KEY = "error_data"
    }

    override fun onFailureLoggingIn(loginError: LoginError?) {
        // A null loginError reports nothing at all.
        loginError?.let {
            // A null cause becomes an empty message rather than skipping the report.
            val cause = it.cause ?: ""
            val attributes = prepareAttributes(it)
            val error = LoginErrorException(cause = it.throwable)
            val handledError = HandledError(error, TAG, cause, attributes)

            errorReporter.logHandledError(handledError)
        }
    }

    override fun onLoggedIn(loginCredentials: LoginCredentials) = Unit

    /**
     * Null fields become empty strings, so every value is non-null. For example, with origin
     * "splash", code null and data null the map is {origin=splash, error_code=, error_data=}. Data
     * is stored as its toString() text, not as the object.
     */
    private fun prepareAttributes(loginError: LoginError): Map<String, Any> = mapOf(
        ORIGIN_KEY to origin,
        ERROR_CODE_KEY to (loginError.code ?: ""),
        ERROR_DATA_KEY to (loginError.data?.toString() ?: "")
    )
}
