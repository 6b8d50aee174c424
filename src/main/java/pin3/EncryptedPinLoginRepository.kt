/*
 * Stores the user's PIN encrypted in shared preferences under a single key. It decrypts the PIN on
 * read. Reads and writes report errors as Try failures instead of throwing.
 */
package pin3

import com.tormebex.crypto.Cryptographer
import com.tormebex.preferences.AndroidPreferences as PreferenceStore
import app.preferences.AppSettings as WhPreferences
import arrow.core.Try
import arrow.core.Try.Failure
import arrow.core.Try.Success

class EncryptedPinLoginRepository(
    private val whPreferences: WhPreferences,
    private val cryptographer: Cryptographer
) : PinLoginRepository {

    /**
     * The settings object must also be a PreferenceStore. Otherwise this cast throws, and clearPin
     * does not catch it.
     */
    override fun clearPin() =
        (whPreferences as PreferenceStore).sharedPreferences.edit().remove(KEY_USER_PIN).apply()

    override fun getPin(): Try<String> = try {
        // A missing key yields "", which still goes to decrypt. Any exception from decrypt becomes
        // a Failure.
        val storedPin = (whPreferences as PreferenceStore).sharedPreferences.getString(KEY_USER_PIN, "")!!
        Success(cryptographer.decrypt(storedPin))
    } catch (e: Throwable) {
        Failure(e)
    }

    override fun storePin(pin: String): Try<Unit> =
        try {
            val encryptedPin = cryptographer.encrypt(pin)
            (whPreferences as PreferenceStore).sharedPreferences.edit().putString(KEY_USER_PIN, encryptedPin).apply()
            // apply() writes in the background, so Success is returned before the value reaches
            // disk.
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }

    internal companion object {
        const val KEY_USER_PIN = "keyPinUserPin"
    }
}
