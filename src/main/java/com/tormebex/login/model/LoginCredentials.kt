/*
 * Holds a username, password and ticket that Gson maps under matching keys; isEmpty is true only
 * when StringChecks.isNullOrEmpty accepts all three.
 */
package com.tormebex.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import strings.StringChecks

data class LoginCredentials(
    @SerializedName("username") val username: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("ticket") val ticket: String? = null
) : Serializable {

    /**
     * The no-argument constructor leaves every field null.
     */
    constructor() : this(null, null, null)

    fun isEmpty(): Boolean =
        StringChecks.isNullOrEmpty(username) && StringChecks.isNullOrEmpty(password) && StringChecks.isNullOrEmpty(ticket)

}
