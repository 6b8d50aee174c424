/*
 * Password storage is wanted only for preference values 0 and 3; every other value returns false.
 */
package com.tormebex.login.domain.checker

class PreferenceBasedLoginPasswordStorageVerifier : LoginPasswordStorageVerifier {
    override fun shouldPasswordBeStoredFor(loginPreference: Int) = loginPreference == 0 || loginPreference == 3
}
