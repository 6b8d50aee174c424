/*
 * Named login component for auto login, reported in interaction analytics.
 */
package com.tormebex.login.analytics

object AutoLogin : LoginComponentName("Auto Login")
