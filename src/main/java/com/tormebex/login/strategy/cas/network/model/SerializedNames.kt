/*
 * Gathers the JSON and form field names of the CAS login exchange as compile-time constants, so
 * every model annotation uses the same spelling.
 */
package com.tormebex.login.strategy.cas.network.model

/**
 * This object is internal, so these keys are visible only inside the same module.
 */
internal object SerializedNames {
    const val RECOVERY_URL = "recoverLoginUrl"
    const val FORM_DEFAULTS = "form_defaults"
    const val SERVICE_TICKET = "serviceTicket"
    const val SERVICE = "service"
    const val LT = "lt"
    const val EXECUTION_KEY = "executionKey"
    const val EXECUTION = "execution"
    const val USERNAME = "username"
    const val PASSWORD = "password"
    const val REMEMBER_USERNAME = "rememberUsername"
    const val REMEMBER_ME = "rememberMe"
    const val KEEP_LOGGED_IN = "keepMeLoggedIn"
    /**
     * The leading underscore is part of the key.
     */
    const val EVENT_ID = "_eventId"
    const val CUST_LOGIN = "cust_login"
    const val NEXT = "next"
    const val TEMPORARY_PASSWORD = "tempPassword"
    const val SUCCESS = "success"
    const val FAILURE = "failure"
    const val FLAG = "flag"
    const val TOKEN = "token"
}
