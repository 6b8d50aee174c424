package com.tormebex.crypto.keystore

import java.security.PublicKey

/**
 * Rebuilds a public key from its algorithm and encoded bytes.
 */
interface KeyFactoryWrapper {
    fun generatePublic(algorithm: String, encoded: ByteArray): PublicKey
}
