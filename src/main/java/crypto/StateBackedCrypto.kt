/*
 * Delegates encryption and decryption to the cryptographer held in a state repository. It re-reads
 * the state on every call, so a later switch to Available takes effect without rebuilding this
 * object.
 */
package crypto

import app.certificate.CryptoOutcome
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.Cryptographer

class StateBackedCrypto(
    private val cryptographerStateRepository: CryptographerStateRepository
) : Cryptographer {

    /**
     * Throws for every non-Available outcome, for example a CryptographerStateHolder still at its
     * initial Unavailable value.
     */
    @Throws(CryptoException::class)
    private fun requireCryptographer(): Cryptographer =
        when (val outcome = cryptographerStateRepository.cryptographerState) {
            is CryptoOutcome.Available -> outcome.cryptographer
            else -> throw CryptoException("Could not obtain cryptographer instance")
        }

    @Throws(CryptoException::class)
    override fun decrypt(encryptedString: String): String = requireCryptographer().decrypt(encryptedString)

    @Throws(CryptoException::class)
    override fun encrypt(stringToEncrypt: String): String = requireCryptographer().encrypt(stringToEncrypt)
}
