/*
 * Contract for asking whether the background time limit was exceeded.
 */
package com.tormebex.login.domain.checker

interface AppBackgroundTimeChecker {
    fun isBackgroundTimeLimitExceeded(): Boolean
}
