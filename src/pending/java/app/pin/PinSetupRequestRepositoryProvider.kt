package app.pin

import pin3.PinSetupFlagStore
import pin3.PinSetupRequestRepository
import services.PreferencesHolder.whPreferences

object PinSetupRequestRepositoryProvider {

    @JvmStatic
    fun pinSetupRequestRepository(): PinSetupRequestRepository {
        val preferenceStore = whPreferences()
        return PinSetupFlagStore(preferenceStore)
    }
}
