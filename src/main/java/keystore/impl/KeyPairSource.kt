package keystore.impl

import java.security.PrivateKey
import java.security.PublicKey

/**
 * The two halves of a key pair.
 */
interface KeyPairSource {
    fun getPrivate(): PrivateKey

    fun getPublic(): PublicKey
}
