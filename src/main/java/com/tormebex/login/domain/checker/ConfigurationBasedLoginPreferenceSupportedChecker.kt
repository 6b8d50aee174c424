package com.tormebex.login.domain.checker

/**
 * Decides whether a login preference is supported using two configured lists. Every supported
 * preference must appear in the general list. Preferences that also appear in the
 * keystore-dependent list additionally need the cryptographer to be available.
 */
class ConfigurationBasedLoginPreferenceSupportedChecker(
        private val cryptographerChecker: CryptographerChecker,
        private val loginPreferences: List<Int>,
        private val keyStoreDependantLoginPreferences: List<Int>
) : LoginPreferenceSupportedChecker {

    override fun isSupported(preference: Int): Boolean {
        return when {
            // A preference that is only in the keystore-dependent list still returns false,
            // because the general list check is applied in both branches.
            isInKeystoreDependantPreferenceList(preference) -> isInPreferenceList(preference) && cryptographerChecker.isAvailable()
            else -> isInPreferenceList(preference)
        }
    }

    private fun isInKeystoreDependantPreferenceList(preference: Int): Boolean {
        return keyStoreDependantLoginPreferences.contains(preference)
    }

    private fun isInPreferenceList(pref: Int): Boolean {
        return loginPreferences.contains(pref)
    }
}
