/*
 * Contract for deciding whether a password should be stored for a given login preference.
 */
package com.tormebex.login.domain.checker

interface LoginPasswordStorageVerifier {
    fun shouldPasswordBeStoredFor(loginPreference: Int): Boolean
}
