/*
 * Contract for asking whether cryptographic support is currently available.
 */
package com.tormebex.login.domain.checker

interface CryptographerChecker {
    fun isAvailable(): Boolean
}
