package cipher

import com.tormebex.crypto.KeyProvider

/**
 * Creates the key provider; may suspend while a key is generated.
 */
interface KeyProviderFactory {
    suspend fun create(): KeyProvider
}
