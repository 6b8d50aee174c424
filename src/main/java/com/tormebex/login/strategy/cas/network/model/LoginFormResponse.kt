/*
 * Models the reply that carries the login form: an optional recovery link, the form defaults, a
 * service ticket and a next URL.
 */
package com.tormebex.login.strategy.cas.network.model

import com.tormebex.login.strategy.cas.network.model.SerializedNames.FORM_DEFAULTS
import com.tormebex.login.strategy.cas.network.model.SerializedNames.NEXT
import com.tormebex.login.strategy.cas.network.model.SerializedNames.RECOVERY_URL
import com.tormebex.login.strategy.cas.network.model.SerializedNames.SERVICE_TICKET
import com.google.gson.annotations.SerializedName

/**
 * The two strings default to empty rather than null, so a value left out when building in Kotlin
 * reads as an empty string.
 */
data class LoginFormResponse(
    @SerializedName(RECOVERY_URL) val recoverLoginUrl: String? = null,
    @SerializedName(FORM_DEFAULTS) val formDefaults: FormDefaults? = null,
    @SerializedName(SERVICE_TICKET) val serviceTicket: String = "",
    @SerializedName(NEXT) val next: String = "",
)
