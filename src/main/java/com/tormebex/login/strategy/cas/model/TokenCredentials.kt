/*
 * Pairs login credentials with a token string for CasTokenLoginStrategy.
 */
package com.tormebex.login.strategy.cas.model

import com.tormebex.login.domain.model.Credentials

data class TokenCredentials(
        val credentials: Credentials,
        val token: String
)
