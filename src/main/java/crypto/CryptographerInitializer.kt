package crypto

import app.certificate.CryptoOutcome

/**
 * Sets up the cryptographer and tells whether it is available.
 */
interface CryptographerInitializer {
    suspend fun initialize(): CryptoOutcome
}
