/*
 * Named login component for password, reported in interaction analytics.
 */
package com.tormebex.login.analytics

object Password : LoginComponentName("Password")
