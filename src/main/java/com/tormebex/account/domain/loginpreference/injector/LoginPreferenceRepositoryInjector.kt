/*
 * Provides one lazily created integer login-preference store, backed by the app's default shared
 * preferences.
 */
package com.tormebex.account.domain.loginpreference.injector

import appcontext.AppContextHolder
import android.preference.PreferenceManager
import preference.LoginPreferenceRepository
import kotlin.jvm.JvmStatic
import preferences.SharedPreferenceStore

object LoginPreferenceRepositoryInjector {

    private val lazyLoginPreferenceRepository: Lazy<LoginPreferenceRepository<Int>> =
        lazy {
            // Reads AppContextHolder.applicationContext at first access, so that context must be
            // set before the first call.
            SharedPreferenceStore<Int>(
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.applicationContext),
                "klp",
                -1
            )
        }

    @JvmStatic
    fun loginPreferenceRepository() = lazyLoginPreferenceRepository.value

}
