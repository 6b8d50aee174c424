package app.certificate

import com.tormebex.crypto.CryptoException2

/**
 * Unavailable has one shared instance. Available carries the cryptographer.
 */
sealed class CryptoOutcome {
    class Unavailable : CryptoOutcome() {
        companion object {
            @JvmField
            val instance = Unavailable()
        }
    }
    class Available(val cryptographer: CryptoException2): CryptoOutcome()
}
