/*
 * Builds a LoginViewModelFactory by pulling each dependency from its own injector; the JvmName
 * annotation fixes the class name that Java callers use for this top-level function.
 */
@file:JvmName("LoginViewModelFactoryInjector")

package com.tormebex.login.presentation.injector

import app.login2.LoginCheckFactory
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector.loginPreferenceRepository
import com.tormebex.login.domain.injector.LoginPreferenceSupportedCheckerInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector.loginCredentialsRepository
import com.tormebex.login.injector.LoginAnalyticsTrackerInjector.loginAnalytics
import com.tormebex.login.presentation.LoginViewModelFactory

/**
 * Every call builds a new factory and calls every injector again; argument order must match the
 * constructor, and both validators are Validator<String>, so swapping them would still compile.
 */
fun loginViewModelFactory(): LoginViewModelFactory = LoginViewModelFactory(
    ValidatorInjector.usernameValidator(),
    ValidatorInjector.passwordValidator(),
    loginAnalytics(),
    loginCredentialsRepository(),
    loginPreferenceRepository(),
    LoginCheckFactory.INSTANCE.canRequestPinSetupWithCurrentPreferencesCheck(),
    LoginPreferenceSupportedCheckerInjector.loginPreferenceSupportedChecker()
)
