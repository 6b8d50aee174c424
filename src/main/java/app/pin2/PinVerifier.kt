/*
 * Verifies an entered PIN against the stored hash and tracks failed attempts, using the injected
 * LoginCheck to decide when they are used up. That check runs before anything else. It runs again
 * after each counted failure to choose between PinAttemptsExceeded and PinRetryRequired.
 */
package app.pin2

import com.tormebex.pin.domain.hashing.PinHasher
import pin3.PinAttemptsCounterRepository
import pin3.PinLoginRepository
import pinverification.PinVerificationResult
import arrow.core.Try
import service.LoginCheck

class PinVerifier(
    private val pinLoginRepository: PinLoginRepository,
    private val pinAttemptsCounterRepository: PinAttemptsCounterRepository,
    private val maxPinVerificationsReachedCheck: LoginCheck,
    private val hasher: PinHasher

) : PinLoginVerifier {

    override fun attemptPinVerification(pinValue: String): PinVerificationResult {
        if (maxPinVerificationsReachedCheck.isValid()) {
            return PinVerificationResult.PinAttemptsExceeded
        }

        // A failure reading the stored PIN returns PinIncorrect without touching the attempt
        // counter.
        val storedPin = when (val storedPinCheck = pinLoginRepository.getPin()) {
            is Try.Failure -> return PinVerificationResult.PinIncorrect.also {
                storedPinCheck.exception
            }

            is Try.Success -> {
                storedPinCheck.value
            }
        }

        try {
            if (storedPin == hasher.hash(input = pinValue)) {
                pinAttemptsCounterRepository.resetPinLoginAttemptsCounter()
                return PinVerificationResult.PinVerified
            }

            // Example with a limit of 3: at counter 2 a wrong PIN raises it to 3 and returns
            // PinAttemptsExceeded, while at counter 1 it returns PinRetryRequired.
            pinAttemptsCounterRepository.increasePinLoginAttemptsCounter()
            return if (maxPinVerificationsReachedCheck.isValid()) {
                PinVerificationResult.PinAttemptsExceeded
            } else {
                PinVerificationResult.PinRetryRequired
            }
        } catch (_: Exception) {
            pinAttemptsCounterRepository.increasePinLoginAttemptsCounter()
            return if (maxPinVerificationsReachedCheck.isValid()) {
                PinVerificationResult.PinAttemptsExceeded
            } else {
                PinVerificationResult.PinRetryRequired
            }
        }
    }
}
