/*
 * Extra error data: either a nullable URL, or a nullable token with a flag.
 */
package com.tormebex.login.strategy.messagebus.login.model

sealed class PayloadData {
    data class Url(val uri: String?) : PayloadData()

    data class Token(
        val token: String?,
        val flag: String?
    ) : PayloadData()
}
