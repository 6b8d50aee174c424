package cipher

import app.certificate.CryptoConfig
import app.intent.Factory
import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.CipherWrapper
import crypto.KeyedCipherFactory

/**
 * Each provider gets its own cipher for the transformation, keyed by the config's key provider
 * and mode.
 */
internal class CipherProviderFactory(
    private val cipherWrapperFactory: Factory<String, CipherWrapper>,
    private val transformation: String
) : Factory<CryptoConfig, CipherProvider> {
    override fun create(fromObject: CryptoConfig): CipherProvider =
        KeyedCipherFactory(fromObject.keyProvider, cipherWrapperFactory.create(transformation), fromObject.cipherMode)
}
