/*
 * Contract for checking whether a given login preference value is supported.
 */
package com.tormebex.login.domain.checker

interface LoginPreferenceSupportedChecker {
    fun isSupported(preference: Int) : Boolean
}
