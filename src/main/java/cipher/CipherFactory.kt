package cipher

import app.intent.Factory
import com.tormebex.crypto.CipherWrapper
import crypto.DefaultCipherWrapper
import javax.crypto.Cipher

/**
 * Wraps a new cipher for the given transformation.
 */
internal class CipherFactory : Factory<String, CipherWrapper> {
    override fun create(fromObject: String): CipherWrapper = DefaultCipherWrapper(Cipher.getInstance(fromObject))
}
