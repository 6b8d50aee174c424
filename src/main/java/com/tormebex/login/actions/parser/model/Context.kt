/*
 * Carries an optional user flow, error and payload data for an execute request.
 */
package com.tormebex.login.actions.parser.model

import com.tormebex.login.strategy.messagebus.login.model.PayloadData

data class Context(val userFlow: String? = null, val error: Error? = null, val data: PayloadData?)
