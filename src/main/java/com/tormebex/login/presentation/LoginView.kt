/*
 * Lists the display operations the login presenter drives: progress, field validity, failure with
 * optional error data, success, PIN setup and registration.
 */
package com.tormebex.login.presentation

import com.tormebex.login.domain.model.ErrorData

interface LoginView {
    fun hideProgress()
    fun showFailure(errorData: ErrorData?)
    fun showInvalidPassword()
    fun showInvalidUsername()
    fun showLoggedIn()
    fun showPinSetupRequest()
    fun showProgress()
    fun showRegistrationPage()
    fun showValidPassword()
    fun showValidUsername()
}
