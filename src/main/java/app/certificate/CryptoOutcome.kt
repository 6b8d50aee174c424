/*
 * Result of obtaining a cryptographer: either Unavailable, held as a shared instance, or
 * Available, carrying the cryptographer.
 */
package app.certificate

import com.tormebex.crypto.Cryptographer

sealed class CryptoOutcome {
    class Unavailable : CryptoOutcome() {
        companion object {
            @JvmField
            val instance = Unavailable()
        }
    }
    class Available(val cryptographer: Cryptographer): CryptoOutcome()
}
