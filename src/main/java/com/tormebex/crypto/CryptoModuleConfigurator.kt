/*
 * Runs the initializer on the Default dispatcher and saves its result as the cryptographer state
 * in the shared repository.
 */
package com.tormebex.crypto

import com.tormebex.crypto.injectors.CRYPTOGRAPHER_STATE_REPOSITORY
import crypto.CryptographerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object CryptoModuleConfigurator {

    @JvmStatic
    suspend fun init(cryptographerInitializer: CryptographerInitializer) {
        coroutineScope {
            // The assignment happens only after initialize returns, so the caller resumes only
            // once the state is set.
            CRYPTOGRAPHER_STATE_REPOSITORY.cryptographerState = withContext(Dispatchers.Default) {
                cryptographerInitializer.initialize()
            }
        }
    }
}
