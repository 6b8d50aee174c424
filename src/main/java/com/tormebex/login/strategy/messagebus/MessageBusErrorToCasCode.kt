/*
 * Translates account error keys from the message bus into numeric CAS error codes with one map
 * lookup per call.
 */
package com.tormebex.login.strategy.messagebus

object MessageBusErrorToCasCode {

    // Codes without a mapping fall back to the generic CAS code
    fun map(code: String) = errorMap[code] ?: "20821"

    /**
     * Lookups need an exact, case-sensitive key match. For example, "error.authentication.locked"
     * gives "20803" and an unknown key gives "20821". Both "oxi.error" and "db.error" share
     * "20810", so callers cannot tell them apart. The hard-flag key maps to itself, so its result
     * is not numeric. Codes 20809 and 20821 have no entry here.
     */
    private val errorMap = mapOf(
        "error.authentication.credentials.bad" to "20800",
        "error.authentication.credentials.invalid.characters" to "20801",
        "error.authentication.self.excluded" to "20802",
        "error.authentication.locked" to "20803",
        "error.authentication.closed" to "20804",
        "error.authentication.credentials.invalid.username" to "20805",
        "error.authentication.credentials.invalid.password" to "20806",
        "error.authentication.credentials.unsupported" to "20807",
        "error.authentication.credentials.too.long" to "20808",

        "error.authentication.oxi.error" to "20810",
        "error.authentication.db.error" to "20810",
        "error.authentication.temporary.password" to "20811",

        "error.authentication.account.inactive" to "20812",
        "error.authentication.account.closed" to "20813",
        "error.authentication.account.suspended" to "20814",
        "error.authentication.age.verification.suspended" to "20815",
        "error.authentication.max.linked.accounts" to "20816",
        "error.authentication.closedByPlayer" to "20817",
        "error.authentication.timeout" to "20818",
        "error.authentication.channel.blocked" to "20819",
        "error.authentication.self.excluded.finished" to "20820",
        "error.authentication.hard.flag" to "error.authentication.hard.flag"
    )
}
