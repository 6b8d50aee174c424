/*
 * Named login component for username, reported in interaction analytics.
 */
package com.tormebex.login.analytics

object Username : LoginComponentName("Username")
