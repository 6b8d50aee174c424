/*
 * Assembles a credentials repository from the shared preferences and a cryptographer.
 */
package com.tormebex.login.domain.injector

import app.crypto.setup.CryptographerFactory
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.domain.repository.PreferencesBackedLoginCredentialsRepository
import kotlin.jvm.JvmStatic
import app.preferences.PreferencesHolder

object LoginRepositoryInjector {

    @JvmStatic
    fun loginCredentialsRepository(): LoginCredentialsRepository {
        // Both collaborators are fetched on every call, and each call returns a new repository
        // instance.
        val preferences = PreferencesHolder.preferences
        val cryptographer = CryptographerFactory.cryptographer()

        return PreferencesBackedLoginCredentialsRepository(preferences, cryptographer)
    }
}
