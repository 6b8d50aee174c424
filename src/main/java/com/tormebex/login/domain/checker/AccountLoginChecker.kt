/*
 * Decides whether the user counts as logged out by combining the observed login status, the stored
 * login preference and whether a credentials ticket exists. Any one of these conditions is enough.
 */
package com.tormebex.login.domain.checker

import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginStatus
import observable.Observable
import preference.LoginPreferenceRepository

class AccountLoginChecker(private val loginStatusObservable: Observable<LoginStatus>,
                          private val loginPreferenceRepo: LoginPreferenceRepository<Int>,
                          private val loginCredentialsRepository: LoginCredentialsRepository) : LoginChecker {

    override fun isLoggedOut(): Boolean {
        val loginStatus = loginStatusObservable.get()

        // The checks short-circuit in this order, so the ticket is only consulted when the status
        // is neither LOGGED_OUT nor LOGGING_OUT and the null-status rule did not already apply.
        return loginStatus == LoginStatus.LOGGED_OUT
                || loginStatus == LoginStatus.LOGGING_OUT
                || doesNotRequireAutoLogIn(loginStatus)
                || credentialsAreInvalid()
    }

    /**
     * A null status counts as logged out only when the stored preference is nonzero; with
     * preference 0 a null status falls through to the ticket check.
     */
    private fun doesNotRequireAutoLogIn(loginStatus: LoginStatus?) = loginPreferenceRepo.retrieveOrDefault() != 0 && loginStatus == null

    private fun credentialsAreInvalid() = !loginCredentialsRepository.hasTicket()
}
