/*
 * Passes only when enabled is true, the stored login preference equals 3 and the login checker
 * reports logged out; a false enabled skips both lookups.
 */
package app.login

import preference.LoginPreferenceRepository
import com.tormebex.login.domain.checker.LoginChecker
import service.LoginCheck

class PinLoginEligibilityCheck(
    private val loginPreferenceRepo: LoginPreferenceRepository<Int>,
    private val loginChecker: LoginChecker,
    private val enabled: Boolean,
) : LoginCheck {
    override fun isValid(): Boolean =
        enabled &&
                loginPreferenceRepo.retrieveOrDefault() == 3 &&
                loginChecker.isLoggedOut()
}
