/*
 * Reports crypto as available only while the repository's current outcome is
 * CryptoOutcome.Available; any other outcome gives false.
 */
package crypto

import app.certificate.CryptoOutcome

class StateAvailabilityChecker(private val cryptographerStateRepository: CryptographerStateRepository) : CryptoAvailability {

    override fun isAvailable(): Boolean {
        val state = cryptographerStateRepository.cryptographerState
        return state is CryptoOutcome.Available
    }
}
