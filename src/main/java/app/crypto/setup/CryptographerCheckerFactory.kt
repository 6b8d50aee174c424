package app.crypto.setup

import com.tormebex.crypto.injectors.CRYPTOGRAPHER_STATE_REPOSITORY
import crypto.CryptoAvailability
import crypto.StateAvailabilityChecker

object CryptographerCheckerFactory {
    /**
     * Tells at each call whether the shared state holds an available cryptographer.
     */
    fun cryptographerChecker(): CryptoAvailability = StateAvailabilityChecker(CRYPTOGRAPHER_STATE_REPOSITORY)
}
