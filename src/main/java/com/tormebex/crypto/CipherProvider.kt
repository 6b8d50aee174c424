package com.tormebex.crypto

import javax.crypto.Cipher

/**
 * Hands out a cipher that is initialised and ready to use.
 */
interface CipherProvider {
    @Throws(CryptoException::class)
    fun initCipher(): Cipher
}
