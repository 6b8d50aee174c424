package com.tormebex.crypto

import app.certificate.CipherKey
import javax.crypto.Cipher

/**
 * Initialises a cipher with the mode and key given.
 */
interface CipherWrapper {
    fun init(cipherArgs: CipherKey): Cipher
}
