/*
 * Adapts a fixed KeyPair to the KeyPairSource interface, returning its private and public keys as
 * they are.
 */
package keystore.impl

import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey

internal class KeyPairHolder(private val keyPair: KeyPair) : KeyPairSource {
    override fun getPrivate(): PrivateKey {
        return keyPair.private
    }

    override fun getPublic(): PublicKey {
        return keyPair.public
    }
}
