/*
 * Builds LoginViewModel instances for ViewModelProvider, passing along the seven dependencies it
 * was constructed with unchanged. The strategies are not part of construction, so they must be set
 * on the created view model afterwards.
 */
package com.tormebex.login.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tormebex.login.analytics.LoginAnalytics
import com.tormebex.login.domain.checker.LoginPreferenceSupportedChecker
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import preference.LoginPreferenceRepository
import service.LoginCheck
import validation.Validator

class LoginViewModelFactory(
    private val usernameValidator: Validator<String>,
    private val passwordValidator: Validator<String>,
    private val analytics: LoginAnalytics,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val requestPinSetupCheck: LoginCheck,
    private val loginPreferenceSupportedChecker: LoginPreferenceSupportedChecker
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted: each call returns a new LoginViewModel through an unchecked
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoginViewModel(
            usernameValidator,
            passwordValidator,
            analytics,
            loginCredentialsRepository,
            loginPreferenceRepository,
            requestPinSetupCheck,
            loginPreferenceSupportedChecker
        ) as T
}
