/*
 * LoginAnalytics implementation whose methods all return Unit and record nothing, usable wherever
 * tracking must be silent.
 */
package com.tormebex.login.analytics

internal class NoOpLoginAnalytics : LoginAnalytics {
    override fun trackLoginStart() = Unit
    override fun trackLoginSubmit(isAutoLogin: Boolean) = Unit
    override fun trackLoginSuccess() = Unit
    override fun trackAutoLoginSuccess() = Unit
    override fun trackLoginError(errorCode: String?) = Unit
    override fun trackLoginInteraction(componentName: LoginComponentName) = Unit
}
