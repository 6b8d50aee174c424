package com.tormebex.login

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector

/**
 * True only when the stored login preference equals 0; any other stored value gives false.
 */
object SessionAwareness {

    /**
     * @return true if the user was auto logged when was trying to login.
     */
    fun isUserAutoLogged(): Boolean =
        LoginPreferenceRepositoryInjector.loginPreferenceRepository().retrieveOrDefault() == 0
}
