/*
 * Login response error: a code plus optional extra payload data.
 */
package com.tormebex.login.strategy.messagebus.login.model

data class Error(
    val code: String,
    val data: PayloadData?
)
