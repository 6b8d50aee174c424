/*
 * Initialises one wrapped Cipher with the key and numeric operation mode taken from a CipherKey.
 */
package crypto

import app.certificate.CipherKey
import com.tormebex.crypto.CipherWrapper
import java.security.InvalidKeyException
import javax.crypto.Cipher

class DefaultCipherWrapper(private val cipher: Cipher) : CipherWrapper {

    @Throws(InvalidKeyException::class)
    override fun init(cipherArgs: CipherKey): Cipher = cipher.apply {
        init(cipherArgs.mode.value, cipherArgs.key)
    }
}
