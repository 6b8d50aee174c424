/*
 * Mutable crypto outcome holder, starting as Unavailable until something reassigns it.
 */
package crypto

import app.certificate.CryptoOutcome

class CryptographerStateHolder : CryptographerStateRepository {
    override var cryptographerState: CryptoOutcome = CryptoOutcome.Unavailable.instance
}
