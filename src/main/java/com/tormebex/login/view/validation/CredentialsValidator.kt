/*
 * Defines a single validate call that returns nothing, so each implementation reports its outcome
 * through side effects.
 */
package com.tormebex.login.view.validation

import com.tormebex.login.domain.model.Credentials

interface CredentialsValidator {
    fun validate(credentials: Credentials)
}
