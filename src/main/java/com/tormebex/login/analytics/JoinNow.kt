/*
 * Named login component for join now, reported in interaction analytics.
 */
package com.tormebex.login.analytics

object JoinNow : LoginComponentName("Join Now")
