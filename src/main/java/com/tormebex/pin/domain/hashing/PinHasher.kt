package com.tormebex.pin.domain.hashing

/**
 * Turns a PIN into the hash that is stored and compared.
 */
interface PinHasher {
    fun hash(input: String): String
}
