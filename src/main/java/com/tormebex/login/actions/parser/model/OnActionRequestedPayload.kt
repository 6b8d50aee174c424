/*
 * Built by OnActionRequestedPayloadParser from a required action id, its ActionType (UNDEFINED
 * when unrecognized) and optional data.
 */
package com.tormebex.login.actions.parser.model

import com.tormebex.login.strategy.messagebus.login.model.PayloadData

data class OnActionRequestedPayload(
    val actionId: String,
    val actionType: ActionType,
    val data: PayloadData?
)
