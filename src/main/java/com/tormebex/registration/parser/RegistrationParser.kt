/*
 * Deserializes a registration JSON string into a RegistrationPayload using the injected
 * JsonParser.
 */
package com.tormebex.registration.parser

import app.parser.JsonParser

class RegistrationParser(private val parser: JsonParser) {
    fun parse(payload: String): RegistrationPayload
            = parser.parse(payload, RegistrationPayload::class.java)
}
