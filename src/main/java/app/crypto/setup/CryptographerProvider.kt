package app.crypto.setup

import android.content.Context
import crypto.CryptographerInitializer
import com.tormebex.crypto.injectors.cryptographerFactory
import com.tormebex.crypto.injectors.keyProviderFactory
import com.tormebex.crypto.keystore.AndroidKeyStoreBasedCryptographerInitializer

/**
 * Creates [AndroidKeyStoreBasedCryptographerInitializer] from the key provider and cryptographer factories.
 *
 * @return The instance of [AndroidKeyStoreBasedCryptographerInitializer]
 */
fun cryptographerInitializer(appContext: Context): CryptographerInitializer =
        AndroidKeyStoreBasedCryptographerInitializer(keyProviderFactory(appContext), cryptographerFactory())
