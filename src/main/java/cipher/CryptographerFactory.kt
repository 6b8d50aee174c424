/*
 * Builds a SealedObjectCryptographer from two cipher providers made from the same key provider,
 * one in encrypt mode and one in decrypt mode.
 */
package cipher

import app.certificate.CipherMode
import app.certificate.CryptoConfig
import app.intent.Factory
import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.Cryptographer
import com.tormebex.crypto.KeyProvider
import com.tormebex.crypto.keystore.SealedObjectCryptographer

/**
 * Builds a SealedObjectCryptographer that encrypts and decrypts with the key provider's keys.
 */
internal class CryptographerFactory(
    private val cipherProviderFactory: Factory<CryptoConfig, CipherProvider>
) : Factory<KeyProvider, Cryptographer> {
    /**
     * The encrypt-mode provider is passed first, the decrypt-mode one second.
     */
    override fun create(fromObject: KeyProvider): Cryptographer = SealedObjectCryptographer(
        cipherProviderFactory.create(CryptoConfig(fromObject, CipherMode.EncryptMode.instance)),
        cipherProviderFactory.create(CryptoConfig(fromObject, CipherMode.DecryptMode.instance))
    )
}
