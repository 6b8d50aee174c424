/*
 * Keeps one login credential record in Android shared preferences under a single key, serialized
 * by the preference store's mapper, with the password encrypted on write and optionally decrypted
 * on read. Every public call rereads the record through getLoginCredentials, and updates copy it
 * and write it back through storeLoginCredentials. A record that fails to decrypt or deserialize
 * is deleted, and an empty LoginCredentials is returned instead of an exception. The AppSettings
 * passed in must be an AndroidPreferences, because every access casts it.
 */
package com.tormebex.login.domain.repository

import android.util.Log
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.Cryptographer
import com.tormebex.login.model.LoginCredentials
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.mapper.exceptions.SerializationMapperException
import errors.ErrorReporters
import com.tormebex.preferences.AndroidPreferences as PreferenceStore
import app.preferences.AppSettings as WhPreferences
import strings.StringChecks

class PreferencesBackedLoginCredentialsRepository(
    private val whPreferences: WhPreferences,
    private val cryptographer: Cryptographer
) : LoginCredentialsRepository {

    /**
     * KEY_LOGIN_CREDENTIALS is the only preference key this class reads or writes.
     */
    private companion object {
        const val KEY_LOGIN_CREDENTIALS: String = "klc"
        val TAG: String = PreferencesBackedLoginCredentialsRepository::class.java.simpleName
    }

    private val errorReporter = ErrorReporters.appInitializedErrorReporter()

    /**
     * This removes the whole record, ticket and username included.
     */
    override fun clearCredentials() {
        Log.d(TAG, "credentials removed")
        (whPreferences as PreferenceStore).sharedPreferences.edit().remove(KEY_LOGIN_CREDENTIALS).apply()
    }

    /**
     * It reads without decrypting because the password is only dropped; with the password set to
     * null, storeLoginCredentials has nothing to re-encrypt.
     */
    override fun clearPassword() {
        getLoginCredentials(shouldDecrypt = false).apply {
            if (!isEmpty() && !StringChecks.isMissing(password)) {
                // Remove password
                storeLoginCredentials(copy(password = null))
            }
        }
    }

    /**
     * It decrypts first because storeCredentials encrypts any non-empty password, so an already
     * encrypted one would be encrypted twice.
     */
    override fun clearTicket() {
        getLoginCredentials(shouldDecrypt = true).also { credentials ->
            if (!credentials.isEmpty()) {
                storeCredentials(credentials.copy(ticket = null))
            }
        }
    }

    override val credentials: LoginCredentials
        get() = getLoginCredentials(shouldDecrypt = true)

    override fun storeCredentials(loginCredentials: LoginCredentials) {
        storeLoginCredentials(loginCredentials)
    }

    /**
     * Only the password is encrypted, so username and ticket reads skip decryption.
     */
    override fun getUsername(): String? = getLoginCredentials(shouldDecrypt = false).username

    override fun getTicket(): String? = getLoginCredentials(shouldDecrypt = false).ticket

    /**
     * This is true whenever the key exists, even if the record has no password or cannot be
     * parsed.
     */
    override fun hasCredentials(): Boolean {
        return (whPreferences as PreferenceStore).sharedPreferences.contains(KEY_LOGIN_CREDENTIALS)
    }

    /**
     * hasCredentials short-circuits, so a missing key returns false without parsing anything.
     */
    override fun hasTicket(): Boolean {
        return hasCredentials() && StringChecks.isPresent(getTicket())
    }

    /**
     * Nothing is written for a null or missing name, a missing record or an unchanged name.
     */
    override fun updateUsername(newUsername: String?) {
        if (StringChecks.isMissing(newUsername)) {
            return
        }
        getLoginCredentials(shouldDecrypt = true).apply {
            if (!isEmpty() && newUsername != this.username) {
                storeLoginCredentials(copy(username = newUsername))
            }
        }
    }

    private fun emptyLoginCredentials(): LoginCredentials = LoginCredentials()

    /**
     * With shouldDecrypt true the password comes back as plaintext, otherwise as stored; a missing
     * key is passed to the mapper as an empty string.
     */
    private fun getLoginCredentials(shouldDecrypt: Boolean): LoginCredentials {
        var loginCredentials: LoginCredentials? = null
        return try {
            val preferenceStore = whPreferences as PreferenceStore
            loginCredentials = preferenceStore.mapper.deserialize(
                preferenceStore.sharedPreferences.getString(KEY_LOGIN_CREDENTIALS, ""),
                LoginCredentials::class.java
            ) as LoginCredentials?

            if (loginCredentials == null) {
                emptyLoginCredentials()
            } else {
                val password = loginCredentials.password
                if (shouldDecrypt && !password.isNullOrEmpty()) {
                    loginCredentials.copy(password = cryptographer.decrypt(password))
                } else {
                    loginCredentials
                }
            }
        } catch (e: CryptoException) {
            // Stored credentials are only dropped once they could be read
            if (loginCredentials != null) {
                // A parsed record here means decryption failed, so the unreadable record is
                // deleted and reported.
                clearCredentials()
                errorReporter.logHandledException(TAG, "Could not get encrypted credentials", e)
            }
            emptyLoginCredentials()
        } catch (e: DeserializationMapperException) {
            // A parse failure clears and reports only when the key exists.
            if (hasCredentials()) {
                clearCredentials()
                errorReporter.logHandledException(TAG, "Could not get encrypted credentials", e)
            }
            emptyLoginCredentials()
        }
    }

    private fun storeLoginCredentials(loginCredentials: LoginCredentials) {
        Log.d(TAG, "storing credentials")
        // Obfuscate the password
        val preparedCredentials = try {
            val password = loginCredentials.password
            // Callers must pass a plaintext password, since any non-empty one is encrypted here.
            if (!password.isNullOrEmpty()) {
                loginCredentials.copy(password = cryptographer.encrypt(password))
            } else {
                loginCredentials
            }
        } catch (e: CryptoException) {
            // When encryption fails, the username and password are dropped and only the ticket is
            // kept.
            errorReporter.logHandledException(TAG, "Could not encrypt credentials, storing just the ticket.", e)
            // Still save something, even though it is just the ticket
            LoginCredentials(ticket = loginCredentials.ticket)
        }
        // If serialize throws, apply() is never reached and the previous record stays.
        try {
            val preferenceStore = whPreferences as PreferenceStore
            preferenceStore.sharedPreferences.edit()
                .putString(KEY_LOGIN_CREDENTIALS, preferenceStore.mapper.serialize(preparedCredentials))
                .apply()
        } catch (e: SerializationMapperException) {
            errorReporter.logHandledException(TAG, "Could not store credentials in a secure way.", e)
        }
    }
}
