/*
 * Contract for asking whether the user should be treated as logged out.
 */
package com.tormebex.login.domain.checker

interface LoginChecker {
    fun isLoggedOut(): Boolean
}
