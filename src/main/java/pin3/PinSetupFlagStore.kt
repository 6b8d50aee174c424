/*
 * Saves a flag in shared preferences that records whether the app should ask the user to set up a
 * PIN.
 */
package pin3

import com.tormebex.preferences.AndroidPreferences as PreferenceStore
import app.preferences.AppSettings as WhPreferences

internal class PinSetupFlagStore(
    private val whPreferences: WhPreferences
):  PinSetupRequestRepository{

    override fun setShouldRequestPinSetup(shouldRequestPinSetup: Boolean) =
        (whPreferences as PreferenceStore).sharedPreferences.edit()
            .putBoolean(KEY_SHOULD_REQUEST_PIN_SETUP, shouldRequestPinSetup).apply()

    /**
     * Defaults to true, so the app asks for PIN setup until the flag has been saved as false.
     */
    override fun shouldRequestPinSetup() =
        (whPreferences as PreferenceStore).sharedPreferences.getBoolean(KEY_SHOULD_REQUEST_PIN_SETUP, true)

    internal companion object {
        const val KEY_SHOULD_REQUEST_PIN_SETUP = "shouldRequestPinSetup"
    }

}
