/*
 * Rebuilds a public key for the named algorithm from X.509-encoded bytes, such as those returned
 * by PublicKey.encoded.
 */
package keystore.impl

import com.tormebex.crypto.keystore.KeyFactoryWrapper
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

internal class X509PublicKeyFactory : KeyFactoryWrapper {
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    override fun generatePublic(algorithm: String, encoded: ByteArray): PublicKey {
        // An unknown algorithm throws NoSuchAlgorithmException, and malformed bytes throw
        // InvalidKeySpecException.
        return KeyFactory.getInstance(algorithm).generatePublic(X509EncodedKeySpec(encoded))
    }
}
