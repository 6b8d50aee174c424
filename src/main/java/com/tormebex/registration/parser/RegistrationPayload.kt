/*
 * Holds registration credentials; only accountNo may be null, while username and password cannot.
 */
package com.tormebex.registration.parser

data class RegistrationPayload(val username: String, val password: String, val accountNo: String?)
