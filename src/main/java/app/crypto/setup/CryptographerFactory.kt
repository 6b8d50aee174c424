package app.crypto.setup

import com.tormebex.crypto.Cryptographer
import com.tormebex.crypto.injectors.CRYPTOGRAPHER_STATE_REPOSITORY
import crypto.StateBackedCrypto

object CryptographerFactory {
    /**
     * A cryptographer that uses whatever the shared state holds at each call.
     */
    fun cryptographer(): Cryptographer = StateBackedCrypto(CRYPTOGRAPHER_STATE_REPOSITORY)
}
