/*
 * Holds the default values of a CAS login form, and the SerializedName annotation binds each
 * property to the JSON key named in SerializedNames.
 */
package com.tormebex.login.strategy.cas.network.model

import com.tormebex.login.strategy.cas.network.model.SerializedNames.EVENT_ID
import com.tormebex.login.strategy.cas.network.model.SerializedNames.EXECUTION_KEY
import com.tormebex.login.strategy.cas.network.model.SerializedNames.KEEP_LOGGED_IN
import com.tormebex.login.strategy.cas.network.model.SerializedNames.LT
import com.tormebex.login.strategy.cas.network.model.SerializedNames.PASSWORD
import com.tormebex.login.strategy.cas.network.model.SerializedNames.REMEMBER_USERNAME
import com.tormebex.login.strategy.cas.network.model.SerializedNames.USERNAME
import com.google.gson.annotations.SerializedName

/**
 * No property is nullable or has a default, so building one in Kotlin needs all seven values;
 * ticket maps to the lt key and eventId maps to _eventId.
 */
data class FormDefaults(
    @SerializedName(LT) val ticket: String,
    @SerializedName(EXECUTION_KEY) val executionKey: String,
    @SerializedName(USERNAME) val username: String,
    @SerializedName(PASSWORD) val password: String,
    @SerializedName(REMEMBER_USERNAME) val rememberUsername: Boolean,
    @SerializedName(KEEP_LOGGED_IN) val keepMeLoggedIn: Boolean,
    @SerializedName(EVENT_ID) val eventId: String
)
