package app.pin

import pin3.PinAttemptsCounter
import pin3.PinAttemptsCounterRepository
import services.PreferencesHolder.whPreferences

object PinAttemptsCounterRepositoryProvider {

    @JvmStatic
    fun pinAttemptsCounterRepository(): PinAttemptsCounterRepository {
        val preferenceStore = whPreferences()
        return PinAttemptsCounter(preferenceStore)
    }
}
