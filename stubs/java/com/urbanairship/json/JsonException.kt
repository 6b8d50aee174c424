// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the error a JSON
// parse or conversion raises.
package com.urbanairship.json

class JsonException(message: String?, cause: Throwable? = null) : Exception(message, cause)
