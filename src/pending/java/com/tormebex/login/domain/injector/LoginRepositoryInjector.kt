package com.tormebex.login.domain.injector

import app.crypto.setup.CryptographerFactory
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.domain.repository.PreferencesBackedLoginCredentialsRepository
import kotlin.jvm.JvmStatic
import services.PreferencesHolder

object LoginRepositoryInjector {

    @JvmStatic
    fun loginCredentialsRepository(): LoginCredentialsRepository {
        val preferences = PreferencesHolder.whPreferences
        val cryptographer = CryptographerFactory.cryptographer()

        return PreferencesBackedLoginCredentialsRepository(preferences, cryptographer)
    }
}
