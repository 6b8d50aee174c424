/*
 * Lists the login preferences, each with the key string used when it is stored or sent, plus the
 * JSON field names for payloads.
 */
package com.tormebex.login.preferences.model

enum class LoginPreference(val key: String) {
    NONE(""),
    AUTO_LOGIN("UHA.LP.1"),
    REMEMBER_ME("UHA.LP.2"),
    PIN("UHA.LP.3"),
    TOUCH_ID("UHA.LP.4"),
    FACE_ID("UHA.LP.5"),
    FORGET_ME("UHA.LP.6");

    companion object {
        const val KEY_SELECTED = "selected"
        const val KEY_ENABLED = "enabled"

        /**
         * Any unmatched key gives NONE, so lookups never fail; for example "UHA.LP.3" gives PIN.
         */
        fun getForKey(key: String): LoginPreference =
            values().find { it.key == key } ?: NONE
    }
}
