/*
 * Passes only when isPinSetupRequestPossibleCheck passes, the stored login preference equals 1 and
 * the saved credentials are not empty; && stops at the first false, so later repositories may go
 * unread.
 */
package app.login

import preference.LoginPreferenceRepository
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import service.LoginCheck

class LoginReadyCheck(
    private val isPinSetupRequestPossibleCheck: LoginCheck,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginCredentialsRepository: LoginCredentialsRepository,
) : LoginCheck {
    override fun isValid(): Boolean =
        isPinSetupRequestPossibleCheck.isValid() &&
                loginPreferenceRepository.retrieveOrDefault() == 1 &&
                !loginCredentialsRepository.credentials.isEmpty()
}
