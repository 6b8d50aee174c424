package com.tormebex.crypto

/**
 * Turns a string into its encrypted form and back.
 */
interface Cryptographer {
    @Throws(CryptoException::class)
    fun encrypt(stringToEncrypt: String): String

    @Throws(CryptoException::class)
    fun decrypt(encryptedString: String): String
}
