/*
 * Sealed base giving each login component a display name for analytics.
 */
package com.tormebex.login.analytics

sealed class LoginComponentName(val name: String)
