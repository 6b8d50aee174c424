/*
 * Records the configured login preference on success, writing only when the stored value differs.
 */
package com.tormebex.login.strategy.zendabex.listener.success

import preference.LoginPreferenceRepository
import session.model.Session

class StoreLoginPreferenceOnLoginSuccessListener(
        private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
        private val loginPreference: Int
) : LoginSuccessListener<Session?> {
    override fun onSuccess(result: Session?) {
        // Example: stored or default 1, preference 2 stores 2; stored 2 skips the write.
        if (loginPreferenceRepository.retrieveOrDefault() != loginPreference) {
            loginPreferenceRepository.store(loginPreference)
        }
    }
}
