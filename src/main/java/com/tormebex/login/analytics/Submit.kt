/*
 * Named login component for the submit button, used in interaction analytics.
 */
package com.tormebex.login.analytics

object Submit : LoginComponentName("Submit Button")
