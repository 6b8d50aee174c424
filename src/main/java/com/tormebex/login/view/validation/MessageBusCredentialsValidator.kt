/*
 * Checks credentials locally for the message-bus login flow and posts the outcome as an event
 * instead of returning it. A success, built from the credentials, is posted only when both the
 * username and password checks pass. Otherwise a failure with a fixed error code is posted.
 */
package com.tormebex.login.view.validation

import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.OperationResult
import com.tormebex.login.presentation.model.LoginSuccess
import com.tormebex.login.strategy.messagebus.login.AfterLoginCredentialsBuilder
import event.Event

class MessageBusCredentialsValidator(
    private val validateUsername: (String) -> Boolean,
    private val validatePassword: (String) -> Boolean,
    private val postValue: (Event<OperationResult<LoginSuccess, LoginError>>) -> Unit,
    private val afterLoginCredentialsBuilder: AfterLoginCredentialsBuilder
) : CredentialsValidator {

    override fun validate(credentials: Credentials) {
        // Both results are computed before the condition, so the password validator runs even when
        // the username check fails.
        val usernameIsValid = validateUsername(credentials.identifier)
        val passwordIsValid = validatePassword(credentials.password)

        if (usernameIsValid && passwordIsValid) {
            postValue(
                Event(
                    OperationResult.Success(
                        LoginSuccess(
                            afterLoginCredentialsBuilder.build(credentials),
                            false
                        )
                    )
                )
            )
        } else {
            postValue(Event(OperationResult.Failure(LoginError(INVALID_CREDENTIALS_ERROR_CODE))))
        }
    }

    private companion object {
        private const val INVALID_CREDENTIALS_ERROR_CODE = "20501"
    }
}
