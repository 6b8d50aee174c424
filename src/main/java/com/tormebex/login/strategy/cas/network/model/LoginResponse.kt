/*
 * Models the CAS reply to a submitted login: the success flag, a service ticket, a next URL and
 * failure details. Its fields match the inputs of CasError factories such as
 * temporaryPasswordError and solmeTroError.
 */
package com.tormebex.login.strategy.cas.network.model

import com.tormebex.login.strategy.cas.network.model.SerializedNames.FAILURE
import com.tormebex.login.strategy.cas.network.model.SerializedNames.FLAG
import com.tormebex.login.strategy.cas.network.model.SerializedNames.NEXT
import com.tormebex.login.strategy.cas.network.model.SerializedNames.SERVICE_TICKET
import com.tormebex.login.strategy.cas.network.model.SerializedNames.SUCCESS
import com.tormebex.login.strategy.cas.network.model.SerializedNames.TEMPORARY_PASSWORD
import com.tormebex.login.strategy.cas.network.model.SerializedNames.TOKEN
import com.google.gson.annotations.SerializedName

/**
 * The booleans default to false and next and serviceTicket default to empty, so a reply built
 * without them reads as not successful. Only tgt has no SerializedName, so it is not tied to any
 * SerializedNames key.
 */
data class LoginResponse(
    @SerializedName(NEXT) val next: String = "",
    @SerializedName(TEMPORARY_PASSWORD) val temporaryPassword: Boolean = false,
    @SerializedName(SUCCESS) val success: Boolean = false,
    @SerializedName(SERVICE_TICKET) val serviceTicket: String = "",
    @SerializedName(FAILURE) val failure: String? = null,
    @SerializedName(FLAG) val flag: String? = null,
    @SerializedName(TOKEN) val token: String? = null,
    val tgt: String? = null,
)
