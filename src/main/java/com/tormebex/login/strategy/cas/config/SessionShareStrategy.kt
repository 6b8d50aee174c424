/*
 * Lists the two session-share modes that CasLoginConfiguration can select.
 */
package com.tormebex.login.strategy.cas.config

enum class SessionShareStrategy {
    NEXT_URL,
    SERVICE_TICKET
}
