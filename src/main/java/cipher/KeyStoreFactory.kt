package cipher

import app.intent.Factory
import com.tormebex.crypto.keystore.KeyStoreWrapper
import java.security.KeyStore

/**
 * Wraps the key store of the given type.
 */
internal class KeyStoreFactory : Factory<String, KeyStoreWrapper> {
    override fun create(fromObject: String): KeyStoreWrapper = keystore.impl.KeyStoreWrapper(KeyStore.getInstance(fromObject))
}
