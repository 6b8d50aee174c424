/*
 * Forwards each call directly to the wrapped KeyStore so the store can be used through the
 * delegate interface, and exceptions from the store pass through unchanged.
 */
package keystore.impl

import com.tormebex.crypto.keystore.KeyStoreWrapper as KeyStoreDelegate
import java.io.IOException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException

internal class KeyStoreWrapper(private val keyStore: KeyStore): KeyStoreDelegate {
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    override fun getKey(alias: String, cs: CharArray?): Key? {
        return keyStore.getKey(alias, cs)
    }

    @Throws(KeyStoreException::class)
    override fun deleteEntry(alias: String) {
        keyStore.deleteEntry(alias)
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun load(parameter: KeyStore.LoadStoreParameter?) {
        keyStore.load(parameter)
    }

    @Throws(KeyStoreException::class)
    override fun getCertificate(alias: String): Certificate {
        return keyStore.getCertificate(alias)
    }
}
