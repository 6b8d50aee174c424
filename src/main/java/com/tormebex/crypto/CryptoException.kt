package com.tormebex.crypto

/**
 * Any failure to obtain keys, ciphers or a cryptographer, or to encrypt or decrypt.
 */
class CryptoException(message: String, cause: Throwable? = null) : Exception(message, cause)
