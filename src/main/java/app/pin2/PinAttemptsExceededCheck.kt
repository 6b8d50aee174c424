/*
 * Returns true once the stored PIN attempt counter reaches maxAttempts, e.g. counter 3 with
 * maxAttempts 3.
 */
package app.pin2

import pin3.PinAttemptsCounterRepository
import service.LoginCheck

class PinAttemptsExceededCheck(
    private val pinAttemptsCounterRepository: PinAttemptsCounterRepository,
    private val maxAttempts: Int
) : LoginCheck {

    override fun isValid(): Boolean =
        pinAttemptsCounterRepository.pinLoginAttemptsCounter() >= maxAttempts
}
