/*
 * Named login component for age verification, reported in interaction analytics.
 */
package com.tormebex.login.analytics

object AgeVerification : LoginComponentName("Age Verification")
