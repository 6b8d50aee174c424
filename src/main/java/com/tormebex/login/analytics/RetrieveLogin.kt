/*
 * Named login component for login retrieval, reported in interaction analytics.
 */
package com.tormebex.login.analytics

object RetrieveLogin : LoginComponentName("Retrieve Your Login")
