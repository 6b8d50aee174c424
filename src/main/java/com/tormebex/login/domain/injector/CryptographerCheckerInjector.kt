/*
 * Adapts the checker from CryptographerCheckerFactory to this module's CryptographerChecker type
 * by wrapping it in DelegatingCryptographerChecker as its only argument.
 */
package com.tormebex.login.domain.injector

import com.tormebex.login.domain.checker.CryptographerChecker
import com.tormebex.login.domain.checker.DelegatingCryptographerChecker
import app.crypto.setup.CryptographerCheckerFactory

internal object CryptographerCheckerInjector {

    fun cryptoChecker(): CryptographerChecker {
        return DelegatingCryptographerChecker(CryptographerCheckerFactory.cryptographerChecker())
    }
}
