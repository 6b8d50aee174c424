/*
 * Reports cryptographic availability by reading the wrapped CryptoAvailability's isAvailable
 * property on every call.
 */
package com.tormebex.login.domain.checker

import crypto.CryptoAvailability

class DelegatingCryptographerChecker(private val cryptographerCheckerDelegate: CryptoAvailability) : CryptographerChecker {
    override fun isAvailable() = cryptographerCheckerDelegate.isAvailable
}
