/*
 * Builds a new Sha256Hasher on every call; PinVerifierProvider uses it.
 */
package di

import com.tormebex.pin.domain.hashing.PinHasher
import hashing.Sha256Hasher

object PinHashingFactory {
    @JvmStatic
    fun hasher(): PinHasher = Sha256Hasher()
}
