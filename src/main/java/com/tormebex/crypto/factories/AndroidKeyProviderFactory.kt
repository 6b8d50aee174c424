/*
 * Builds a key provider backed by the Android key store under one fixed alias. The store is
 * loaded, and a new key pair is generated within a time limit only when no key is stored under
 * that alias. The store, the alias, the key factory wrapper and the optional new pair are then
 * handed to AndroidKeyStoreKeyProvider. Any failure along the way is logged and rethrown as
 * CryptoException.
 */
package com.tormebex.crypto.factories

import android.util.Log
import app.intent.Factory
import cipher.KeyProviderFactory
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyProvider
import com.tormebex.crypto.keystore.AndroidKeyStoreKeyProvider
import com.tormebex.crypto.keystore.KeyFactoryWrapper
import com.tormebex.crypto.keystore.KeyPairGenerator2
import com.tormebex.crypto.keystore.KeyStoreWrapper
import keystore.impl.KeyPairCryptoKeys
import keystore.impl.KeyPairHolder
import java.security.KeyPair
import kotlinx.coroutines.withTimeout

internal class AndroidKeyProviderFactory(
    private val keyStoreWrapperFactory: Factory<String, KeyStoreWrapper>,
    private val keyPairGenerator: KeyPairGenerator2,
    private val keyFactoryWrapper: KeyFactoryWrapper,
    private val timeoutMillis: Long
) : KeyProviderFactory {

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override suspend fun create(): KeyProvider {
        try {
            val whAlias = "whAlias"
            val keyStore = keyStoreWrapperFactory.create("AndroidKeyStore")
            keyStore.load(null)

            // A new key pair is generated only when the alias has no key yet
            val keyPair: KeyPair? = if (keyStore.getKey(whAlias, null) == null) {
                Log.v(TAG, "No aliases found, generating key")
                // If generation takes longer than timeoutMillis, withTimeout throws
                // TimeoutCancellationException, and the catch below turns it into CryptoException.
                withTimeout(timeoutMillis) {
                    keyPairGenerator.generate()
                }.also {
                    Log.i(TAG, "done generating key")
                }
            } else {
                // When a key already exists, KeyPairCryptoKeys gets null instead of a
                // KeyPairHolder.
                null
            }

            return AndroidKeyStoreKeyProvider(
                whAlias,
                keyFactoryWrapper,
                keyStore,
                KeyPairCryptoKeys(
                    keyPair?.let { KeyPairHolder(it) }
                )
            )
        } catch (e: Exception) {
            Log.v(TAG, "Failed to create key store provider")
            throw CryptoException("Failed to create key store provider", e)
        }
    }

    companion object {
        val TAG: String = AndroidKeyProviderFactory::class.java.simpleName
    }
}
