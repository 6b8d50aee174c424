/*
 * Result of a successful login; shouldRequestPinSetup defaults to false.
 */
package com.tormebex.login.presentation.model

import com.tormebex.login.model.LoginCredentials

data class LoginSuccess(val loginCredentials: LoginCredentials, val shouldRequestPinSetup: Boolean = false)
