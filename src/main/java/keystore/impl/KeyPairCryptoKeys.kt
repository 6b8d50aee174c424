/*
 * Exposes the public key for encryption and the private key for decryption, both taken from an
 * optional key pair source.
 */
package keystore.impl

import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyProvider
import java.security.Key

internal class KeyPairCryptoKeys(private val keyPair: KeyPairSource?) : KeyProvider {

    companion object

    @Throws(CryptoException::class)
    override fun getKeyToEncrypt(): Key = keyPair?.getPublic() ?: throw CryptoException("Key pair not available")

    @Throws(CryptoException::class)
    override fun getKeyToDecrypt(): Key = keyPair?.getPrivate() ?: throw CryptoException("Key pair not available")

    override fun deleteKey() {}
}
