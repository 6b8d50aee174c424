/*
 * Supplies keys for one key store alias, trying the key store first and falling back to a second
 * KeyProvider if that lookup throws. When both fail, the error from the fallback is wrapped in
 * CryptoException. Encryption keys from either path are rebuilt as PublicKey through the key
 * factory wrapper.
 */
package com.tormebex.crypto.keystore

import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyProvider
import arrow.core.Try
import arrow.core.handleErrorWith
import java.security.Key
import java.security.PublicKey

internal class AndroidKeyStoreKeyProvider(
    private val alias: String,
    private val keyFactoryWrapper: KeyFactoryWrapper,
    private val keyStore: KeyStoreWrapper,
    private val keyPairBasedKeyProvider: KeyProvider
) : KeyProvider {

    /**
     * Rebuilds the key from its algorithm name and encoded bytes, so the result is a PublicKey
     * even when the source Key is some other type.
     */
    private fun Key.toPublicKey(): PublicKey =
        keyFactoryWrapper.generatePublic(algorithm, encoded)

    // Falls back to the key pair based provider when the key store lookup fails.
    override fun getKeyToDecrypt(): Key = when (val result = Try { keyStore.getKey(alias, null)!! }
        .handleErrorWith {
            // The !! turns a missing entry (null) into an exception inside Try, so an absent alias
            // also reaches this fallback.
            Try {
                keyPairBasedKeyProvider.getKeyToDecrypt()
            }
        }) {
        is Try.Failure -> throw CryptoException("Could not get the key to decrypt", result.exception)
        is Try.Success -> result.value
    }

    override fun getKeyToEncrypt(): Key = when (val result = Try { keyStore.getCertificate(alias).publicKey.toPublicKey() }
        .handleErrorWith {
            Try {
                // The fallback key is converted the same way, so both paths return a key of the
                // same form.
                keyPairBasedKeyProvider.getKeyToEncrypt().toPublicKey()
            }
        }) {
        is Try.Failure -> throw CryptoException("Could not get the key to encrypt", result.exception)
        is Try.Success -> result.value
    }

    /**
     * Removes only the key store entry for the alias; the fallback provider is not asked to delete
     * anything.
     */
    override fun deleteKey() {
        keyStore.deleteEntry(alias)
    }
}
