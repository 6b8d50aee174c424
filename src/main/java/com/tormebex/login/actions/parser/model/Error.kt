/*
 * Describes a failure. Every field is optional and defaults to null.
 */
package com.tormebex.login.actions.parser.model

data class Error(val code: String? = null, val recoverable: Boolean? = null, val message: String? = null)
