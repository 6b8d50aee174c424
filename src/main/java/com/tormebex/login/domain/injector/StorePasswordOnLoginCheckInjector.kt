/*
 * Keeps a replaceable file-level LoginPasswordStorageVerifier that starts as the preference based
 * one. withLoginPasswordStorageVerifier swaps it, and loginPasswordStorageVerifier returns
 * whichever was set last. The JvmName lets Java call these as static methods of
 * StorePasswordOnLoginCheckInjector.
 */
@file:JvmName("StorePasswordOnLoginCheckInjector")

package com.tormebex.login.domain.injector

import com.tormebex.login.domain.checker.LoginPasswordStorageVerifier
import com.tormebex.login.domain.checker.PreferenceBasedLoginPasswordStorageVerifier

private var LOGIN_PASSWORD_STORAGE_VERIFIER = preferenceBasedLoginPasswordStorageVerifier()

// Replaces the verifier handed out by loginPasswordStorageVerifier()
fun withLoginPasswordStorageVerifier(loginPasswordStorageVerifier: LoginPasswordStorageVerifier) {
    LOGIN_PASSWORD_STORAGE_VERIFIER = loginPasswordStorageVerifier
}

fun loginPasswordStorageVerifier() = LOGIN_PASSWORD_STORAGE_VERIFIER

/**
 * Returns a new instance on each call, unlike loginPasswordStorageVerifier, which returns the
 * stored one.
 */
fun preferenceBasedLoginPasswordStorageVerifier(): LoginPasswordStorageVerifier = PreferenceBasedLoginPasswordStorageVerifier()
