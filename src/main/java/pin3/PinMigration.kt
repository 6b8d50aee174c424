/*
 * Moves a stored PIN from the encrypted repository into the hashed one. It then clears the
 * encrypted copy.
 */
package pin3

import arrow.core.Try.Failure
import arrow.core.Try.Success

/**
 * Migrate the PIN from encrypted storage (whPreferences) to hashed storage (whPreferences).
 */
class PinMigration(
    private val encryptionPinLoginRepository: PinLoginRepository,
    private val hashedPinLoginRepository: PinLoginRepository
) {

    fun performMigration() {
        // A failed read or an empty PIN skips storing. The encrypted PIN is still cleared
        // afterwards in every case.
        when (val pin = encryptionPinLoginRepository.getPin()) {
            is Failure -> Unit
            is Success -> if (pin.value.isNotEmpty()) hashedPinLoginRepository.storePin(pin.value)
        }
        encryptionPinLoginRepository.clearPin()
    }
}
