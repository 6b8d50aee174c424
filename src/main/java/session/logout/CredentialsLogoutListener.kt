/*
 * On logout, clears the stored login credentials only when the login preference, read with its
 * default, equals 2; any other value keeps them.
 */
package session.logout

import com.tormebex.login.domain.repository.LoginCredentialsRepository
import preference.LoginPreferenceRepository

/**
 * Clears stored credentials if the stored login preference is 2
 */
class CredentialsLogoutListener(
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginCredentialsRepository: LoginCredentialsRepository
) : LogoutListener {
    override fun onLoggedOut() {
        if (loginPreferenceRepository.retrieveOrDefault() == 2) {
            loginCredentialsRepository.clearCredentials()
        }
    }
}
