/*
 * Contract for reacting to one parsed action-requested payload.
 */
package com.tormebex.login.actions

import com.tormebex.login.actions.parser.model.OnActionRequestedPayload

internal interface ActionHandler {

    fun handle(action: OnActionRequestedPayload)
}
