/*
 * Holds the Zendabex endpoint URLs that Gson fills by their serialized names; each field defaults
 * to an empty string, so a key missing from the JSON stays empty.
 */
package com.tormebex.login.strategy.zendabex.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so renaming a property does not change its JSON
 * key.
 */
data class ZendabexEndpoints(
    @SerializedName("zendabexInternalTickets")
    val zendabexInternalTickets: String = "",
    @SerializedName("zendabexTicketExchange")
    val zendabexTicketExchange: String = "",
    @SerializedName("zendabexAccountBalance")
    val zendabexAccountBalance: String = "",
    @SerializedName("zendabexAccountMe")
    val zendabexAccountMe: String = "",
    @SerializedName("zendabexLogout")
    val zendabexLogout: String = "",
    @SerializedName("zendabexValidateSession")
    val zendabexValidateSession: String = ""
)
