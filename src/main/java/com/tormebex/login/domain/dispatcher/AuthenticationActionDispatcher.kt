/*
 * Completes a login from an exposed action whose target URI carries the token and username as
 * query parameters. When a token is present, it stores the credentials, records login preference 1
 * and publishes LOGGED_IN on the shared status observable. When the token is missing or empty, it
 * only logs an error and changes nothing.
 */
package com.tormebex.login.domain.dispatcher

import android.content.Context
import android.util.Log
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginStatus
import com.tormebex.util.model.ExposedAction
import observable.Observable
import preference.LoginPreferenceRepository
import app.uri.UriHelper
import strings.StringChecks
import actions.ActionDispatcher

class AuthenticationActionDispatcher(private val loginCredentialsRepository: LoginCredentialsRepository,
                                     private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
                                     private val loginStatusObservable: Observable<LoginStatus>,
                                     private val uriWrapper: UriHelper) : ActionDispatcher {
    override fun dispatch(action: ExposedAction, context: Context) {
        val token = uriWrapper.getQueryParameter(action.target, KEY_TOKEN)

        // An empty token is treated the same as an absent one, so no partial login is stored.
        if (StringChecks.isNotEmpty(token)) {
            Log.v(TAG, "Marking the user as logged in")
            // The username is stored exactly as read, so it may be missing while the ticket is
            // set.
            val username = uriWrapper.getQueryParameter(action.target, KEY_USERNAME)
            loginCredentialsRepository.storeCredentials(LoginCredentials(
                    username = username,
                    ticket = token
            ))
            loginPreferenceRepository.store(1)
            // Credentials and the preference are written before the status is published, so
            // anything reacting to LOGGED_IN can already read the ticket.
            loginStatusObservable.set(LoginStatus.LOGGED_IN)
        } else {
            Log.e(TAG, "Could not attempt to perform login because the token is missing")
        }
    }
}

/**
 * Query parameter names read from the action target.
 */
private const val KEY_TOKEN = "token"
private const val KEY_USERNAME = "username"

private val TAG: String = AuthenticationActionDispatcher::class.java.simpleName
