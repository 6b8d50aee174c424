/*
 * Limits cipher modes to encrypt and decrypt. Each mode carries the matching javax.crypto.Cipher
 * constant and a shared instance for reuse.
 */
package app.certificate

import javax.crypto.Cipher

sealed class CipherMode(val value: Int) {
    class EncryptMode : CipherMode(Cipher.ENCRYPT_MODE) {
        companion object {
            @JvmField
            val instance = EncryptMode()
        }
    }
    class DecryptMode : CipherMode(Cipher.DECRYPT_MODE) {
        companion object {
            @JvmField
            val instance = DecryptMode()
        }
    }
}
