/*
 * Maps each account entry type to a fixed integer code and back again.
 */
package com.tormebex.account.config.model.accountmenu

enum class AccountEntryType(val type: Int) {

    DEFAULT(0),
    LOGIN_PREFERENCE(1);

    companion object {

        /**
         * Any code other than 0 or 1 throws IllegalArgumentException.
         */
        fun from(findValue: Int): AccountEntryType =
            AccountEntryType.values().find { it.type == findValue }
                ?: throw IllegalArgumentException("View type not supported $findValue")


    }
}
