/*
 * Persists the login preference after mapping it. The repository is written only when the mapped
 * value differs from what it currently returns.
 */
package com.tormebex.login.strategy.messagebus.login

import preference.LoginPreferenceRepository

class MessageBusAfterLoginPreferenceStorer(
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>
) : AfterLoginPreferenceStorer {


    override fun store(loginPreference: Int) {
        val bindLoginPreference = buildLoginPreference(loginPreference = loginPreference)
        // Comparing first skips redundant writes. For example, with 1 already stored, an incoming
        // 2 maps to 1, so nothing is written.
        if (loginPreferenceRepository.retrieveOrDefault() != bindLoginPreference) {
            loginPreferenceRepository.store(bindLoginPreference)
        }
    }

    // Preference 2 is stored as 1
    private fun buildLoginPreference(loginPreference: Int): Int {
        return if (loginPreference == 2) {
            1
        } else {
            loginPreference
        }
    }
}
