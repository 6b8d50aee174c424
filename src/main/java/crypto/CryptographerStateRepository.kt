package crypto

import app.certificate.CryptoOutcome

/**
 * Keeps the outcome of the cryptographer's initialisation.
 */
interface CryptographerStateRepository {
    var cryptographerState: CryptoOutcome
}
