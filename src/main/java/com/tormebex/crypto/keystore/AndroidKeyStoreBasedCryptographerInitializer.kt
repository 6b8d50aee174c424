/*
 * Builds a key provider and then a cryptographer from it, and reports the result as an available
 * or unavailable outcome. The order is fixed because the cryptographer factory consumes the key
 * provider.
 */
package com.tormebex.crypto.keystore

import android.util.Log
import app.intent.Factory
import cipher.KeyProviderFactory
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.Cryptographer
import com.tormebex.crypto.KeyProvider
import crypto.CryptographerInitializer
import app.certificate.CryptoOutcome

internal class AndroidKeyStoreBasedCryptographerInitializer(
    private val keyProviderFactory: KeyProviderFactory,
    private val cryptographerFactory: Factory<KeyProvider, Cryptographer>
): CryptographerInitializer {

    override suspend fun initialize(): CryptoOutcome {
        return try {
            val keyProvider = keyProviderFactory.create()
            val cryptographer = cryptographerFactory.create(keyProvider)
            CryptoOutcome.Available(cryptographer)
        } catch (exception: Exception) {
            // Every failure is logged first, whatever its type, before deciding whether to swallow
            // it.
            Log.w(
                AndroidKeyStoreBasedCryptographerInitializer::class.java.simpleName,
                "Failed to initialize cryptographer",
                exception
            )
            // Only CryptoException and IllegalStateException are treated as "crypto not available"
            // and become the shared Unavailable instance. Any other exception is rethrown after
            // logging, so callers must still expect unexpected errors.
            if (exception is CryptoException || exception is IllegalStateException) {
                CryptoOutcome.Unavailable.instance
            } else {
                throw exception
            }
        }
    }
}
