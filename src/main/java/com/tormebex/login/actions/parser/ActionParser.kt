/*
 * Wraps a JsonParser: parse returns any reified type from a JSON string, and toJsonString
 * serializes an ExecuteRequestPayload.
 */
package com.tormebex.login.actions.parser

import com.tormebex.login.actions.parser.model.ExecuteRequestPayload
import app.parser.JsonParser

class ActionParser(val parser: JsonParser) {

    inline fun <reified T> parse(payload: String): T {
        return parser.parse(payload, T::class.java)
    }

    fun toJsonString(
        request: ExecuteRequestPayload
    ): String = parser.toJsonString(request)
}
