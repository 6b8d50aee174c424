/*
 * Builds one PIN login repository on first access and reuses it afterwards. Before it returns, it
 * migrates stored PIN data from the encrypted repository to the hashed one. Both repositories
 * share the same preferences.
 */
package com.tormebex.pin.data.injectors

import app.crypto.setup.CryptographerFactory
import di.PinHashingFactory
import pin3.EncryptedPinLoginRepository
import pin3.HashedPinLoginRepository
import pin3.PinLoginRepository
import pin3.PinMigration
import app.preferences.PreferencesHolder

object PinLoginRepositoryInjector {

    @JvmField
    val lazyPinLoginRepository: Lazy<PinLoginRepository> =
        lazy {
            val preferences = PreferencesHolder.preferences
            val oldRepository = EncryptedPinLoginRepository(
                preferences,
                CryptographerFactory.cryptographer()
            )

            val newRepository = HashedPinLoginRepository(
                preferences,
                PinHashingFactory.hasher()
            )

            // The migration runs before the returned repository is built, so its first reader
            // already sees the migrated data.
            PinMigration(oldRepository, newRepository).performMigration()

            return@lazy HashedPinLoginRepository(
                preferences,
                PinHashingFactory.hasher()
            )
        }

    @JvmStatic
    fun pinLoginRepository(): PinLoginRepository = lazyPinLoginRepository.value
}
