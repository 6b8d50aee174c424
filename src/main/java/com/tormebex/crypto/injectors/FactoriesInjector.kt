/*
 * Top-level functions build the crypto object graph. A cipher wrapper factory feeds a cipher
 * provider factory, and the cryptographer factory wraps that provider factory. The key provider
 * factory takes the application context only to build the key pair generator wrapper.
 */
@file:JvmName("FactoriesInjector")

package com.tormebex.crypto.injectors

import android.content.Context
import cipher.CipherFactory
import cipher.CipherProviderFactory
import cipher.CryptographerFactory
import app.intent.Factory
import cipher.KeyProviderFactory
import cipher.KeyStoreFactory
import com.tormebex.crypto.CipherWrapper
import com.tormebex.crypto.Cryptographer
import com.tormebex.crypto.KeyProvider
import com.tormebex.crypto.factories.AndroidKeyProviderFactory
import crypto.CryptographerStateHolder
import crypto.CryptographerStateRepository
import keystore.impl.X509PublicKeyFactory
import app.crypto.setup.keyPairGeneratorWrapper

/**
 * Created on first access, and the same instance is returned on every later access, so all callers
 * share one state holder.
 */
val CRYPTOGRAPHER_STATE_REPOSITORY: CryptographerStateRepository by lazy {
    CryptographerStateHolder()
}

fun cipherWrapperFactory(): Factory<String, CipherWrapper> = CipherFactory()

/**
 * Each call builds a new factory chain, and the cipher provider factory in it is given the
 * RSA/NONE/PKCS1Padding transformation.
 */
fun cryptographerFactory(): Factory<KeyProvider, Cryptographer> = CryptographerFactory(
    CipherProviderFactory(
        cipherWrapperFactory(),
        "RSA/NONE/PKCS1Padding"
    )
)

/**
 * Each call returns a new factory; the long constant is passed through unchanged alongside the key
 * store, generator and public key factories.
 */
fun keyProviderFactory(appContext: Context): KeyProviderFactory = AndroidKeyProviderFactory(
    KeyStoreFactory(),
    keyPairGeneratorWrapper(appContext),
    X509PublicKeyFactory(),
    60000L
)
