/*
 * Turns login outcomes and progress states into calls on a LoginView. A failure is first offered
 * to the LoginErrorStrategy, and only unhandled failures are converted to ErrorData for display. A
 * success leads to either the PIN setup request or the logged-in screen. Field validity flags and
 * registration requests pass straight through to the view.
 */
package com.tormebex.login.presentation

import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.OperationResult
import com.tormebex.login.model.OperationState
import com.tormebex.login.presentation.model.LoginSuccess
import com.tormebex.login.strategy.LoginErrorStrategy
import util.Converter

class LoginPresenter(
    private val loginView: LoginView,
    private val loginErrorConverter: Converter<LoginError, ErrorData>,
    private val loginErrorStrategy: LoginErrorStrategy
) {

    private fun hideProgress() {
        loginView.hideProgress()
    }

    private fun onFailureLoggingIn(error: LoginError?) {
        when {
            // A non-null error goes to the strategy first, and a true result leaves the view
            // untouched. Otherwise the view gets the converted error, or null when the error
            // itself is null, without calling the converter.
            error != null && loginErrorStrategy.handleLoginError(error) -> Unit
            else -> loginView.showFailure(error?.let { loginErrorConverter.from(it) })
        }
    }

    private fun onLoggedIn(loginSuccess: LoginSuccess) {
        when {
            // The flag comes from LoginViewModel, which fills it from its pin setup check at login
            // time.
            loginSuccess.shouldRequestPinSetup -> loginView.showPinSetupRequest()
            else -> loginView.showLoggedIn()
        }
    }

    private fun showProgress() {
        loginView.showProgress()
    }

    /**
     * The when over the two OperationResult cases dispatches to the success or failure handler.
     */
    fun onLoginResult(loginResult: OperationResult<LoginSuccess, LoginError>) {
        when (loginResult) {
            is OperationResult.Success -> onLoggedIn(loginResult.value)
            is OperationResult.Failure -> onFailureLoggingIn(loginResult.error)
        }
    }

    fun onLoginStateChanged(loginOperationState: OperationState) {
        when (loginOperationState) {
            is OperationState.InProgress -> showProgress()
            is OperationState.Idle -> hideProgress()
        }
    }

    fun onRegistrationRequest() {
        loginView.showRegistrationPage()
    }

    fun updateViewWithPassword(isValid: Boolean) {
        if (isValid) loginView.showValidPassword() else loginView.showInvalidPassword()
    }

    fun updateViewWithUsername(isValid: Boolean) {
        if (isValid) loginView.showValidUsername() else loginView.showInvalidUsername()
    }
}
