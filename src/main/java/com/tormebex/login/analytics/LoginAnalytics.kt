/*
 * Contract for reporting login-flow events: start, submit, success, auto-login success, error and
 * component interaction.
 */
package com.tormebex.login.analytics

interface LoginAnalytics {
    fun trackLoginStart()
    fun trackLoginSubmit(isAutoLogin: Boolean)
    fun trackLoginSuccess()
    fun trackAutoLoginSuccess()
    fun trackLoginError(errorCode: String?)
    fun trackLoginInteraction(componentName: LoginComponentName)
}
