/*
 * Session check data; every field has a default, so an instance created without arguments holds
 * false flags and empty strings.
 */
package com.tormebex.sessioncheck.parser

data class SessionCheck (
         val loggedin: Boolean = false,
         val accountNo: String = "",
         val username: String = "",
         val firstName: String = "",
         val lastName: String = "",
         val usernamePlain: String = "",
         val balance: String = "",
         val currency: String = "",
         val bonus: String = "",
         val returning: Boolean = false
)
