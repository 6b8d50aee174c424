/*
 * Stores a hash of the PIN in shared preferences under a key separate from the encrypted store, so
 * both can exist during migration. getPin returns the stored hash, not the PIN.
 */
package pin3

import com.tormebex.pin.domain.hashing.PinHasher
import com.tormebex.preferences.AndroidPreferences as PreferenceStore
import app.preferences.AppSettings as WhPreferences
import arrow.core.Try
import arrow.core.Try.Failure
import arrow.core.Try.Success

class HashedPinLoginRepository(
    private val whPreferences: WhPreferences,
    private val hasher: PinHasher
) : PinLoginRepository {

    override fun clearPin() =
        (whPreferences as PreferenceStore).sharedPreferences.edit().remove(PIN_USER_PIN).apply()

    override fun getPin(): Try<String> = try {
        // Returns "" when no hash has been stored yet. Callers must treat an empty value as "no
        // PIN".
        Success((whPreferences as PreferenceStore).sharedPreferences.getString(PIN_USER_PIN, "") ?: "")
    } catch (e: Throwable) {
        Failure(e)
    }

    override fun storePin(pin: String): Try<Unit> =
        try {
            // Any exception thrown while hashing or writing is returned as a Failure. Nothing is
            // stored in that case.
            val hashedPin = hasher.hash(pin)
            (whPreferences as PreferenceStore).sharedPreferences.edit().putString(PIN_USER_PIN, hashedPin).apply()
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }

    internal companion object {
        const val PIN_USER_PIN = "keyPinUserPinHashed"
    }
}
