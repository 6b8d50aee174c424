/*
 * Contract for storing one login credential record and for reading or clearing its username,
 * ticket and password separately.
 */
package com.tormebex.login.domain.repository

import com.tormebex.login.model.LoginCredentials

interface LoginCredentialsRepository {

    /*get full credentials */
    val credentials: LoginCredentials
    fun storeCredentials(loginCredentials: LoginCredentials)
    fun clearCredentials()

    /*manage username*/
    fun updateUsername(newUsername: String?)
    fun getUsername(): String?

    /*manage tickets*/
    fun hasTicket(): Boolean
    fun getTicket(): String?
    fun clearTicket()

    /*manage passwords*/
    fun hasCredentials(): Boolean
    fun clearPassword()
}
