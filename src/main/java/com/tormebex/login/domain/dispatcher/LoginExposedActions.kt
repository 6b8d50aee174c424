/*
 * Holds the single default authorization-required action, built once when the object is
 * initialised.
 */
package com.tormebex.login.domain.dispatcher

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

object LoginExposedActions {
    private const val SCHEME_AUTHORIZATION_REQUIRED = "whNative://authorizationRequired"

    private val AuthorizationRequiredAction: ExposedAction = ExposedAction.Builder()
            .setType(ActionType.AUTHORIZATION_REQUIRED)
            .setTarget(SCHEME_AUTHORIZATION_REQUIRED)
            .build()

    /**
     * Every read returns the same instance rather than building a new one.
     */
    val authorizationRequiredAction: ExposedAction
        get() = AuthorizationRequiredAction
}
