/*
 * Wraps another verifier: a password should be stored for a user if the wrapped verifier says so
 * or, failing that, if isPinSetupRequestPossibleCheck passes.
 */
package app.login

import com.tormebex.login.domain.checker.LoginPasswordStorageVerifier
import service.LoginCheck

class PasswordStorageCheck(
    private val loginPasswordStorageVerifier: LoginPasswordStorageVerifier,
    private val isPinSetupRequestPossibleCheck: LoginCheck,
) : LoginPasswordStorageVerifier {
    override fun shouldPasswordBeStoredFor(userId: Int): Boolean =
        loginPasswordStorageVerifier.shouldPasswordBeStoredFor(userId) || isPinSetupRequestPossibleCheck.isValid()
}
