/*
 * Enumerates three fixed authentication types, distinguished only by constant.
 */
package com.tormebex.account.config.model

enum class AuthenticationType {
    ZENDABEX,
    MESSAGEBUS,
    CAS
}
