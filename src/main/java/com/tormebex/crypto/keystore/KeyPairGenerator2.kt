package com.tormebex.crypto.keystore

import java.security.KeyPair

/**
 * Generates a new key pair.
 */
interface KeyPairGenerator2 {
    suspend fun generate(): KeyPair
}
