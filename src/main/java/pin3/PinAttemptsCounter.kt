/*
 * Keeps a count of PIN login attempts as an integer in shared preferences. The count can be
 * increased, read or reset.
 */
package pin3

import com.tormebex.preferences.AndroidPreferences as PreferenceStore
import app.preferences.AppSettings as WhPreferences

internal class PinAttemptsCounter(
    private val whPreferences: WhPreferences
) : PinAttemptsCounterRepository {

    /**
     * Reads the current count, adds one, saves the result and returns it. For example, a stored 2
     * becomes 3.
     */
    override fun increasePinLoginAttemptsCounter(): Int =
        pinLoginAttemptsCounter().inc().also { increased ->
            (whPreferences as PreferenceStore).sharedPreferences.edit().putInt(KEY_PIN_ATTEMPTS, increased).apply()
        }

    override fun pinLoginAttemptsCounter() =
        (whPreferences as PreferenceStore).sharedPreferences.getInt(KEY_PIN_ATTEMPTS, 0)

    /**
     * Removing the key makes later reads fall back to the default, so the count reads 0.
     */
    override fun resetPinLoginAttemptsCounter() =
        (whPreferences as PreferenceStore).sharedPreferences.edit().remove(KEY_PIN_ATTEMPTS).apply()

    internal companion object {
        const val KEY_PIN_ATTEMPTS = "keyPinAttempts"
    }
}
