/*
 * Returns a new PinSetupFlagStore over the shared preferences store on each call, as a static
 * method for Java callers.
 */
package app.pin

import pin3.PinSetupFlagStore
import pin3.PinSetupRequestRepository
import app.preferences.PreferencesHolder

object PinSetupRequestRepositoryProvider {

    @JvmStatic
    fun pinSetupRequestRepository(): PinSetupRequestRepository {
        val preferenceStore = PreferencesHolder.preferences
        return PinSetupFlagStore(preferenceStore)
    }
}
