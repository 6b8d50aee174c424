package keystore.impl

import java.security.KeyPairGenerator
import java.util.Date

/**
 * Initialises a key pair generator for keys valid between the two dates.
 */
interface KeyPairGeneratorInitializer {
    fun initialize(keyPairGenerator: KeyPairGenerator, keyValidityStartTime: Date, keyValidityEndTime: Date)
}
