/*
 * Produces a Cipher initialised for one fixed mode. It picks the matching key from the key
 * provider, hands key and mode to the cipher wrapper, and turns any failure into a
 * CryptoException. When the failure points at the key itself, it first deletes the stored key.
 */
package crypto

import app.certificate.CipherKey
import app.certificate.CipherMode
import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.CipherWrapper
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyProvider
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStoreException
import javax.crypto.Cipher

class KeyedCipherFactory(
    private val keyProvider: KeyProvider,
    private val cipherWrapper: CipherWrapper,
    private val cipherMode: CipherMode
) : CipherProvider {

    companion object {}

    override fun initCipher(): Cipher {
        try {
            // Any exception thrown while fetching the key lands in the catch below, the same as a
            // cipher initialisation failure.
            val key: Key = when (cipherMode) {
                is CipherMode.EncryptMode -> keyProvider.keyToEncrypt
                is CipherMode.DecryptMode -> keyProvider.keyToDecrypt
            }

            return cipherWrapper.init(
                CipherKey(
                    mode = cipherMode,
                    key = key
                )
            )
        } catch (e: Exception) {
            when (e) {
                // delete the unusable key before failing
                is CryptoException,
                is InvalidKeyException -> {
                    // If deletion fails, the KeyStoreException becomes the cause instead of the
                    // original error, because the inner e shadows the outer one.
                    try {
                        keyProvider.deleteKey()
                    } catch (e: KeyStoreException) {
                        throw CryptoException("Could not initialize cipher", e)
                    }
                }
            }
            // Reached for every other exception type and after a successful key deletion, so every
            // failure path ends in a CryptoException.
            throw CryptoException("Could not initialize cipher", e)
        }
    }
}
